/*
 * Tests that broadcasting an action to ServiceReceiver posts one notification built from the
 * Postfile value stored under that action. It also checks that an empty or missing value posts
 * nothing.
 */
package com.lanmera.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorvaza.xgame.Xgame;
import com.dorvaza.xgame_downjoy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ServiceReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowNotificationManager notifications;

    @Before
    public void storeMessages() {
        // Values are title#message; quiet holds an empty string for the empty case.
        app.getSharedPreferences("Postfile", Context.MODE_PRIVATE).edit()
                .putString("daily", "Daily gift#Your gift is waiting")
                .putString("boss", "Boss#The boss has woken")
                .putString("quiet", "")
                .commit();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private void deliver(String action) {
        app.sendBroadcast(new Intent(action).setClass(app, ServiceReceiver.class));
        // Idling the main looper delivers the broadcast before the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storedActionPostsANotificationThatOpensTheGame() {
        deliver("daily");

        // "daily": 1000 + d4 + a1 + i9 + l12 + y25
        Notification n = notifications.getNotification(1051);
        assertEquals("Daily gift", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your gift is waiting", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Your gift is waiting", n.tickerText);
        // Auto-cancel removes the notification when it is tapped.
        assertNotEquals(0, n.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals(R.drawable.icon, n.icon);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Xgame.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void eachStoredActionGetsItsOwnNotification() {
        deliver("daily");
        deliver("boss");
        // Each action gets its own id: by the same letter sum, boss gets 1000+2+15+19+19 = 1055
        // against 1051 for daily, so neither replaces the other.
        assertEquals(2, notifications.size());
    }

    @Test
    public void emptyOrUnknownActionPostsNothing() {
        // quiet is stored but empty, and unknown is not stored at all; neither posts a
        // notification.
        deliver("quiet");
        deliver("unknown");
        assertEquals(0, notifications.size());
    }
}
