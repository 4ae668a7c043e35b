/*
 * Receives Firebase data messages and turns them into a local notification plus an in-app
 * broadcast. onMessageReceived reads the title, message and url from the data map and checks the
 * user's notification preference. It then calls the static showNotification, which picks a target
 * screen from the url and posts on the "Push" channel. Messages without a data payload are
 * ignored.
 */
package com.dranerel.frenphrasebook.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dranerel.frenphrasebook.ActivityMain;
import com.dranerel.frenphrasebook.R;
import com.dranerel.frenphrasebook.activity.ActivityWebView;
import com.dranerel.frenphrasebook.utils.Constant;

import java.util.Map;

public class FCM extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Only the data map is read; a message carrying just a notification payload does nothing
        // here.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();
            // The flag lives in the default SharedPreferences and counts as on when it was never
            // saved.
            boolean notificationFlag = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Constant.NOTIFICATION_PREF, true);
            if (notificationFlag) {
                showNotification(getApplication(), data.get(Constant.BUNDLE_KEY_TITLE), data.get(Constant.BUNDLE_KEY_MESSAGE), data.get(Constant.BUNDLE_KEY_URL));
                // Listeners must register for the action Constant.NEW_NOTI.
                broadcastNewNotification();
            }
        }
    }

    //Shows a push notification that opens the link if one is given, otherwise the main screen
    public static void showNotification(Context context, String title, String message, String link) {
        Intent intent;
        // A non-empty link opens ActivityWebView with the title and url; null or empty falls back
        // to ActivityMain, which also gets the message and the same link value.
        if (link != null && !link.isEmpty()) {
            intent = new Intent(context, ActivityWebView.class);
            intent.putExtra(Constant.BUNDLE_KEY_TITLE, title);
            intent.putExtra(Constant.BUNDLE_KEY_URL, link);
        } else {
            intent = new Intent(context, ActivityMain.class);
            intent.putExtra(Constant.BUNDLE_KEY_TITLE, title);
            intent.putExtra(Constant.BUNDLE_KEY_MESSAGE, message);
            intent.putExtra(Constant.BUNDLE_KEY_URL, link);
        }

        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; creating "Push" again on later calls
        // reuses the same channel id.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mNotificationChannel = new NotificationChannel("Push", context.getResources().getString(R.string.push_notification), importance);

            // Configure the notification channel.
            mNotificationChannel.enableLights(true);
            mNotificationChannel.setLightColor(Color.BLUE);
            mNotifyManager.createNotificationChannel(mNotificationChannel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "Push")
                .setSmallIcon(R.drawable.ic_notify)
                .setContentTitle(title)
                .setContentText(message)
                .setSound(null)
                .setAutoCancel(true);
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
        // replaces the app's existing task with the target screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mBuilder.setContentIntent(PendingIntent.getActivity(context,  0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        Notification notification = mBuilder.build();
        // Id 0 is also used by NotificationScheduler, so each new push or reminder replaces
        // whichever of them is showing.
        mNotifyManager.notify(0, notification);
    }

    private void broadcastNewNotification() {
        Intent intent = new Intent(Constant.NEW_NOTI);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
