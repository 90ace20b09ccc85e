/*
 * Drives one full session and prints what happens. It starts Xgame from the manifest's launcher
 * intent, then plays the native game by sending platform commands in order through
 * Platform.handlePlatform. Finally it stores two push messages and broadcasts their actions to
 * ServiceReceiver. Native calls are printed as they arrive, and each notification posted at the
 * end is printed with its title, ticker and the activity its tap opens.
 */
package com.dorvaza.xgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.downjoy.Downjoy;
import com.lanmera.common.platform.PlatformBean;
import com.lanmera.common.platform.XgamePlatform;
import com.lanmera.platform.Platform;
import com.lanmera.post.ServiceReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's example run: starts the game as Android's launcher would, then plays the native
 * game's part. Run it with: mvn -B -q test -Dtest=XgameRun -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class XgameRun {
    /**
     * Prints and sends one command, then advances the paused main looper so delayed work runs
     * before the next command.
     */
    private static void send(int cmd, PlatformBean bean) {
        System.out.println("-> handlePlatform(" + cmd + ")");
        Platform.handlePlatform(cmd, bean);
        // Past the 800 ms init delay and the SDK's fast-click window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher intent: " + launch);
        // setup() takes the activity through create, start and resume, so Globals holds it from
        // here on.
        Robolectric.buildActivity(Xgame.class, launch).setup();
        System.out.println("started " + Globals.getContext());

        // The login command signs in as this account; setPaid is never called here, so the charge
        // ends in a payment error.
        Downjoy.enterAccount("1001", "player", "Player One", "tok-1001");
        XgamePlatform.setChargStr("role=7&server=3");
        PlatformBean bean = new PlatformBean();
        bean.setPayAmount(6f);
        bean.setCallback("order-info");
        for (int cmd : new int[] {256, 257, 258, 275, 281, 259, 261}) {
            send(cmd, bean);
        }

        // Each value is the title, a #, then the message, stored under the action that will be
        // broadcast.
        app.getSharedPreferences("Postfile", Context.MODE_PRIVATE).edit()
                .putString("daily", "Daily gift#Your gift is waiting")
                .putString("boss", "Boss#The boss has woken")
                .commit();
        for (String action : new String[] {"daily", "boss"}) {
            app.sendBroadcast(new Intent(action).setClass(app, ServiceReceiver.class));
        }
        // Runs the queued broadcasts so the notifications exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + n.tickerText + ", opens "
                    + shadowOf(n.contentIntent).getSavedIntent().getComponent().getShortClassName());
        }
    }
}
