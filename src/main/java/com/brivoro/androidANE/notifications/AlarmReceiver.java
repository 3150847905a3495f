/*
 * Turns a fired alarm broadcast into a status-bar notification: onReceive reads the id, title,
 * message and package name that AlarmSender put in the intent, builds a notification that opens
 * that package's launch activity, and posts it under the same id so AlarmSender.cancel(id) can
 * remove it.
 */
package com.brivoro.androidANE.notifications;

import air.com.shangyou.TowerDefenceLOL.uc.R;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/*
 * 接收广播和处理
 */
public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Toast.makeText(context, "热血通知", Toast.LENGTH_SHORT).show();
		// error holds the last step reached, and the catch shows it as a toast, so on an exception
		// the toast tells how far posting got.
		String error = "获取数据开始！";
		try {
			int id = intent.getIntExtra("id", 0);
			String title = intent.getStringExtra("title");
			String msg = intent.getStringExtra("msg");
			String appPackage = intent.getStringExtra("appPackage");
			error = "获取完数据！"+msg;
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// The message also serves as the ticker text; the icon given here is replaced by the
			// assignment two lines down.
			Notification notification = new Notification(R.drawable.air_72px_mobile_eula, msg, System.currentTimeMillis());
			notification.defaults = Notification.DEFAULT_SOUND;
		    notification.icon = R.drawable.abc_notify_icon;
		    Intent activityIntent = context.getPackageManager().getLaunchIntentForPackage(appPackage);
		    activityIntent.putExtra("startupFlag", "notification");
		    
		    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, activityIntent, 0);
		    notification.setLatestEventInfo(context, title, msg, contentIntent);
		    error = "发送通知开始！";
		    nm.notify(id, notification);
		} catch (Exception e) {
			Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
		}
	}
}
