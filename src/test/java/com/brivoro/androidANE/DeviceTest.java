/*
 * Checks the device functions against Robolectric's shadow services: the vibration length, a
 * notification that SendNotification schedules as an alarm and that appears once the alarm fires,
 * Cancel_Notification clearing both, and an alert whose buttons each send a status event.
 */
package com.brivoro.androidANE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Vibrator;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
	private final AneHost host = new AneHost();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) host.activity.getSystemService(Context.ALARM_SERVICE));
	private final NotificationManager notifications = (NotificationManager) host.activity.getSystemService(Context.NOTIFICATION_SERVICE);

	@Test
	public void vibratesForTheGivenMilliseconds() throws Exception {
		// The argument is in milliseconds and must reach the vibrator unchanged.
		host.call("VibrateFunction", 300);
		Vibrator vibrator = (Vibrator) host.activity.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
	}

	/**
	 * Checks that the alarm time equals time cast to a long, so 1.9e12 expects 1900000000000 ms.
	 * It then fires the alarm and idles the main looper so the posted work runs.
	 */
	private void sendAndFire(int id, double time) throws Exception {
		host.call("SendNotification", id, time, "Tower", "Energy is full");
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals((long) time, alarm.getTriggerAtMs());
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void sendNotificationSetsAnAlarmThatPostsIt() throws Exception {
		sendAndFire(7, 1.9e12);
		Notification notification = shadowOf(notifications).getNotification(7);
		assertEquals("Tower", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Energy is full", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void cancelNotificationRemovesTheAlarmAndTheNotification() throws Exception {
		sendAndFire(8, 1.9e12);
		// Sending id 8 again leaves a pending alarm as well as the posted notification, so the
		// cancel must remove both.
		host.call("SendNotification", 8, 2.0e12, "Tower", "again");
		host.call("Cancel_Notification", 8);
		assertNull(alarms.peekNextScheduledAlarm());
		assertNull(shadowOf(notifications).getNotification(8));
	}

	@Test
	public void alertShowsAndReportsEachButton() throws Exception {
		host.call("AlertShow", "Update", "Download now?", Arrays.asList("Yes", "Later"));
		// Idling runs what AlertShow posted to the main thread, so the dialog exists before it is
		// fetched.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Update", shadowOf(dialog).getTitle().toString());
		assertEquals("Download now?", shadowOf(dialog).getMessage().toString());
		// The first label goes on the positive button and the second on the negative one.
		assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Each click sends one event with an empty level, hence the trailing space; the codes must
		// match the strings the extension sends, exactly.
		assertEquals(Arrays.asList("OnClcikPositiveButton ", "OnClcikNegativeButton "), host.events);
	}
}
