/*
 * Robolectric tests of the main screen's reminder and push settings. Each test gets a fresh
 * ActivityMain and inspects the shadow AlarmManager and the package manager's enabled state for
 * AlarmReceiver. Stored settings are read back through a new getDate, so they come from persistent
 * state rather than the screen's own instance. assertDailyAlarmAt holds the shared checks for
 * exactly one armed daily alarm.
 */
package com.dranerel.frenphrasebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;

import com.dranerel.frenphrasebook.notification.AlarmReceiver;
import com.dranerel.frenphrasebook.notification.FCM;
import com.dranerel.frenphrasebook.notification.getDate;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The main screen's settings: the daily reminder, its time, re-arming after boot, pushes on/off. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow records scheduled alarms instead of firing them, so tests read type, interval and
     * trigger time directly.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
    /**
     * setup() drives the activity through create, start and resume, so every listener and the
     * local receiver are wired before a test clicks anything.
     */
    private final ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();

    /**
     * Enabled state of AlarmReceiver as a component: arming the reminder enables it and cancelling
     * disables it.
     */
    private int receiverState() {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, AlarmReceiver.class));
    }

    /** One inexact daily RTC_WAKEUP alarm at the next hour:min, within a day from now. */
    private void assertDailyAlarmAt(int hour, int min) {
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        long now = System.currentTimeMillis();
        // The trigger must fall within the next 24 hours, because a time already passed today
        // belongs to tomorrow. For example, at 21:00 a 20:00 reminder triggers at 20:00 the next
        // day.
        assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(min, at.get(Calendar.MINUTE));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, receiverState());
    }

    @Test
    public void reminderSwitchArmsAndCancelsTheDailyAlarm() {
        // A fresh install shows the default 20:00, so the first switch click arms the alarm at
        // that time.
        assertEquals("Reminder time: 20:00", ((Button) main.findViewById(R.id.button_time)).getText().toString());
        main.findViewById(R.id.switch_reminder).performClick();
        assertTrue(new getDate(app).getReminderStatus());
        assertDailyAlarmAt(20, 0);

        main.findViewById(R.id.switch_reminder).performClick();
        assertFalse(new getDate(app).getReminderStatus());
        // Cancelling must leave no scheduled alarm at all and disable the receiver component.
        assertNull(alarms.getNextScheduledAlarm());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, receiverState());
    }

    @Test
    public void newTimeMovesTheAlarm() {
        main.findViewById(R.id.switch_reminder).performClick();
        main.findViewById(R.id.button_time).performClick();
        // An hour ago: mostly a time that has passed today, so the alarm moves to tomorrow.
        Calendar earlier = Calendar.getInstance();
        // Going back an hour can wrap past midnight: at 00:30 it gives 23:30, which is still ahead
        // today. Either way the alarm falls within a day, so assertDailyAlarmAt holds.
        earlier.add(Calendar.HOUR_OF_DAY, -1);
        int hour = earlier.get(Calendar.HOUR_OF_DAY), min = earlier.get(Calendar.MINUTE);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, min);
        // Pressing the positive button runs the time-set listener with the updated values, as a
        // user confirming the picker would.
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);

        assertEquals(hour, new getDate(app).get_hour());
        assertEquals(min, new getDate(app).get_min());
        assertEquals(String.format("Reminder time: %02d:%02d", hour, min),
                ((Button) main.findViewById(R.id.button_time)).getText().toString());
        assertDailyAlarmAt(hour, min);
    }

    @Test
    public void bootRearmsTheAlarmAtTheStoredTime() {
        getDate stored = new getDate(app);
        stored.set_hour(7);
        stored.set_min(30);
        // No switch is clicked in this test, so the 07:30 alarm can come only from the boot
        // handling of the stored time.
        new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertDailyAlarmAt(7, 30);
    }

    @Test
    public void pushSwitchOffSilencesPushes() {
        // The switch starts on by default, so one click turns pushes off. A push must then post no
        // notification.
        main.findViewById(R.id.switch_push).performClick();
        Bundle data = new Bundle();
        data.putString("title", "News");
        // The RemoteMessage is built from a bundle holding only a title.
        Robolectric.buildService(FCM.class).create().get().onMessageReceived(new RemoteMessage(data));
        assertTrue(shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }
}
