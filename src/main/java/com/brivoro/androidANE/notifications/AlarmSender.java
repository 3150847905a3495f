/*
 * Schedules and cancels the alarms that AlarmReceiver turns into notifications, through one shared
 * instance. init must store an FRE context before send, cancel or getContext runs, because
 * getContext takes its Context from that context's activity. send and cancel both aim their
 * intents at AlarmReceiver and use the id as request code, so their PendingIntents match per id.
 */
package com.brivoro.androidANE.notifications;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.adobe.fre.FREContext;

/*
 * 发送广播
 */
public class AlarmSender {
	private static AlarmSender _instance = null;
	private FREContext _context = null;
	private AlarmSender() { }
	public static AlarmSender getInstance() {
		if (_instance == null) {
			_instance = new AlarmSender();
		}
		return _instance;
	}
	
	public void init(final FREContext context) {
		_context = context;
	}

	public void send(int id, long time, String title, String msg) {
		Intent intent = new Intent(getContext(), AlarmReceiver.class);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		intent.putExtra("msg", msg);
		intent.putExtra("appPackage", getContext().getPackageName());
		// With the id as request code each id has its own alarm; FLAG_UPDATE_CURRENT makes a
		// repeat send with that id refresh the extras, and set on the same PendingIntent replaces
		// its earlier time.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarm = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
		alarm.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
	}
	
	public void cancel(int id) {
		Intent intent = new Intent(getContext(), AlarmReceiver.class);
		// Extras play no part in PendingIntent matching, so this bare intent with the same id
		// finds the alarm that send set.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), id, intent, 0);
		AlarmManager alarm = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
		alarm.cancel(pendingIntent);
		NotificationManager nm = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(id);
	}
	
	public Context getContext() {
		return _context.getActivity();
	}
	
}
