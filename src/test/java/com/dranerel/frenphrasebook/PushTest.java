/*
 * Robolectric tests of FCM data pushes. push() builds a RemoteMessage from key-value pairs, hands
 * it to a freshly created FCM service and returns every notification posted so far. tap() recovers
 * the intent saved in a notification's content PendingIntent. The tests follow that intent into
 * ActivityMain or ActivityWebView to check the shown text, title and URL.
 */
package com.dranerel.frenphrasebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.dranerel.frenphrasebook.activity.ActivityWebView;
import com.dranerel.frenphrasebook.notification.FCM;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Data pushes delivered to FCM, the notification they show and the screen its tap opens. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Arguments alternate key and value, so ("title", "Hi", "url", "u") gives title=Hi and url=u.
     * An odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private List<Notification> push(String... keysAndValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        Robolectric.buildService(FCM.class).create().get().onMessageReceived(new RemoteMessage(data));
        return shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private static Intent tap(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void pushWithoutLinkIsAnnouncedAndOpensTheMainScreen() {
        // The main screen must be resumed first so its local receiver is registered and the push's
        // broadcast can turn into a toast.
        Robolectric.buildActivity(ActivityMain.class).setup();
        Notification shown = push("title", "Hello", "message", "A new phrase pack").get(0);
        // Idling the main looper delivers the local broadcast, after which the toast text can be
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.new_noti), ShadowToast.getTextOfLatestToast());
        assertEquals("Push", shown.getChannelId());
        assertEquals("Hello", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("A new phrase pack", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // A push without a url opens ActivityMain, which fills push_title and push_message from
        // the tap's extras.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, tap(shown)).setup().get();
        assertEquals("Hello", ((TextView) main.findViewById(R.id.push_title)).getText().toString());
        assertEquals("A new phrase pack", ((TextView) main.findViewById(R.id.push_message)).getText().toString());
    }

    @Test
    public void pushWithLinkOpensItInTheWebView() {
        // Adding a url key makes the tap target ActivityWebView instead, carrying both the title
        // and the url.
        Intent tap = tap(push("title", "Offer", "message", "See it", "url", "https://example.com/offer").get(0));
        assertEquals(ActivityWebView.class.getName(), tap.getComponent().getClassName());
        ActivityWebView page = Robolectric.buildActivity(ActivityWebView.class, tap).setup().get();
        assertEquals("Offer", page.getTitle().toString());
        assertEquals("https://example.com/offer", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void emptyPushShowsNothing() {
        // With no keys at all, FCM must post no notification.
        assertTrue(push().isEmpty());
    }
}
