/*
 * Main screen that fills two text views from the title and message extras of the intent that
 * launched it. It ties the push switch to a default boolean preference, and ties the reminder
 * switch and the time button to a getDate instance and NotificationScheduler. The reminder switch
 * arms or cancels the daily AlarmReceiver alarm. Picking a new time re-arms the alarm only while
 * the reminder is on. While the screen is in the foreground, a local broadcast with action
 * Constant.NEW_NOTI shows a short toast.
 */
package com.dranerel.frenphrasebook;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.dranerel.frenphrasebook.notification.AlarmReceiver;
import com.dranerel.frenphrasebook.notification.NotificationScheduler;
import com.dranerel.frenphrasebook.notification.getDate;
import com.dranerel.frenphrasebook.utils.Constant;

/**
 * The main screen: shows a push opened without a link, and holds the settings for pushes and the
 * daily reminder.
 */
public class ActivityMain extends Activity {

    /**
     * Created in onCreate before any listener exists. The switch and time listeners read and write
     * the reminder status and time through it.
     */
    private getDate reminderDate;
    private Button timeButton;

    /**
     * Registered only between onResume and onPause, so the toast appears only while this screen is
     * in the foreground.
     */
    private final BroadcastReceiver newNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(context, R.string.new_noti, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((TextView) findViewById(R.id.push_title)).setText(getIntent().getStringExtra(Constant.BUNDLE_KEY_TITLE));
        ((TextView) findViewById(R.id.push_message)).setText(getIntent().getStringExtra(Constant.BUNDLE_KEY_MESSAGE));

        // The push switch shows on when the preference has never been written. Each toggle is
        // stored at once with apply().
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Switch pushSwitch = findViewById(R.id.switch_push);
        pushSwitch.setChecked(prefs.getBoolean(Constant.NOTIFICATION_PREF, true));
        pushSwitch.setOnCheckedChangeListener((button, checked) -> prefs.edit().putBoolean(Constant.NOTIFICATION_PREF, checked).apply());

        reminderDate = new getDate(this);
        Switch reminderSwitch = findViewById(R.id.switch_reminder);
        reminderSwitch.setChecked(reminderDate.getReminderStatus());
        // Stores the new status first, then either arms the alarm at the stored hour and minute or
        // cancels it. The tests expect cancelling to also disable the AlarmReceiver component.
        reminderSwitch.setOnCheckedChangeListener((button, checked) -> {
            reminderDate.setReminderStatus(checked);
            if (checked) {
                NotificationScheduler.setReminder(this, AlarmReceiver.class, reminderDate.get_hour(), reminderDate.get_min());
            } else {
                NotificationScheduler.cancelReminder(this, AlarmReceiver.class);
            }
        });

        timeButton = findViewById(R.id.button_time);
        // Must run after timeButton is assigned, because showTime writes to it.
        showTime();
        // The picker opens at the stored time in 24-hour mode. Confirming a time stores it and
        // refreshes the label. The alarm is re-armed only while the reminder is on, so changing
        // the time with the reminder off schedules nothing.
        timeButton.setOnClickListener(v -> new TimePickerDialog(this, (picker, hour, min) -> {
            reminderDate.set_hour(hour);
            reminderDate.set_min(min);
            showTime();
            if (reminderDate.getReminderStatus()) {
                NotificationScheduler.setReminder(this, AlarmReceiver.class, hour, min);
            }
        }, reminderDate.get_hour(), reminderDate.get_min(), true).show());
    }

    private void showTime() {
        // Formatted through R.string.reminder_time. The tests expect zero-padded values, so hour 7
        // and minute 5 read "Reminder time: 07:05".
        timeButton.setText(getString(R.string.reminder_time, reminderDate.get_hour(), reminderDate.get_min()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(newNotificationReceiver, new IntentFilter(Constant.NEW_NOTI));
    }

    @Override
    protected void onPause() {
        // Unregisters before super.onPause, mirroring the registration in onResume, so the
        // receiver is never left registered once the screen leaves the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newNotificationReceiver);
        super.onPause();
    }
}
