/*
 * Tests how Platform.handlePlatform turns command codes into SDK calls and native engine calls.
 * Before each test, setup resets the click guard, the recorded native calls and the paid flag, and
 * enters account 1001. It then starts Xgame and runs 256 with an 800 ms idle, so each test starts
 * with nativeOnInit recorded. Command 261 runs after each test.
 */
package com.lanmera.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.util.Log;

import com.downjoy.Downjoy;
import com.downjoy.util.Util;
import com.dorvaza.xgame.Xgame;
import com.lanmera.common.jni.ShadowPlatformJni;
import com.lanmera.common.platform.PlatformBean;
import com.lanmera.common.platform.XgamePlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    /**
     * Mid and token come from the enterAccount call in setup; the trailing 0 is the type argument.
     */
    private static final String LOGIN = "nativeOpenYouaiGame(1001, tok-1, 0)";
    private Xgame game;

    @Before
    public void startGameAndInit() throws Exception {
        // The SDK's click guard is static and the clock restarts with each test.
        Field lastClick = Util.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        // -1 lets the next isFastDoubleClick pass, since it only compares times once lastClick is
        // non-negative.
        lastClick.setLong(null, -1);
        ShadowPlatformJni.calls.clear();
        Downjoy.setPaid(false);
        Downjoy.enterAccount("1001", "player", "Player", "tok-1");
        game = Robolectric.buildActivity(Xgame.class).setup().get();
        Platform.handlePlatform(256, null);
        idle(800);
    }

    @After
    public void destroy() {
        Platform.handlePlatform(261, null);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Joins every message logged under the callback tag, one per line.
     */
    private static String log() {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DownJoyManager_TAG")) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    private static void charge() {
        XgamePlatform.setChargStr("role=7&server=3");
        PlatformBean bean = new PlatformBean();
        bean.setPayAmount(6f);
        Platform.handlePlatform(258, bean);
    }

    @Test
    public void initTellsTheEngineAfterTheDelay() {
        ShadowPlatformJni.calls.clear();
        Platform.handlePlatform(256, null);
        assertEquals(Collections.emptyList(), ShadowPlatformJni.calls);
        // Nothing at 799 ms and exactly one call at 800 ms pins the delay to 800 ms.
        idle(799);
        assertEquals(Collections.emptyList(), ShadowPlatformJni.calls);
        idle(1);
        assertEquals(Arrays.asList("nativeOnInit()"), ShadowPlatformJni.calls);
    }

    @Test
    public void loginTellsTheEngineMidAndToken() {
        Platform.handlePlatform(257, null);
        assertEquals(Arrays.asList("nativeOnInit()", LOGIN), ShadowPlatformJni.calls);
    }

    @Test
    public void loginVerifyHandsOnTheStoredToken() {
        Platform.handlePlatform(257, null);
        Platform.handlePlatform(281, null);
        // Index 2 follows the init and login calls; tok-1 is the token the login received.
        assertEquals("nativeLoginVerify(tok-1)", ShadowPlatformJni.calls.get(2));
    }

    @Test
    public void paidChargeGivesTheEngineTheOrderNumber() {
        Downjoy.setPaid(true);
        charge();
        List<String> calls = ShadowPlatformJni.calls;
        assertEquals(2, calls.size());
        assertTrue(calls.get(1), calls.get(1).startsWith("nativeChargeGame(YOUR_MERCHANT_ID-"));
        // Entry 0 under the Downjoy tag is the init line getInstance logs, and entry 1 is the
        // payment line. The charge string arrives URL-encoded, with = as %3D and & as %26.
        String payment = ShadowLog.getLogsForTag("Downjoy").get(1).msg;
        assertTrue(payment, payment.endsWith(": 6.0 元宝, ext role%3D7%26server%3D3"));
    }

    @Test
    public void unpaidChargeIsOnlyLogged() {
        // The paid flag reset in setup makes the payment fail with code 201, and no native charge
        // call may follow.
        charge();
        assertEquals(Arrays.asList("nativeOnInit()"), ShadowPlatformJni.calls);
        assertTrue(log(), log().contains("onPaymentError:201|not paid"));
    }

    @Test
    public void logoutSignsTheUserOut() {
        Platform.handlePlatform(257, null);
        Platform.handlePlatform(259, null);
        // The first logout clears the user, so the second gets error 301.
        Platform.handlePlatform(259, null);
        assertTrue(log(), log().endsWith("logout ok\nonLogoutError:301|not logged in\n"));
    }

    @Test
    public void destroyTwiceThenInitAgain() {
        // With the @After call this destroys three times in a row, yet init must still work
        // afterwards.
        Platform.handlePlatform(261, null);
        Platform.handlePlatform(261, null);
        Platform.handlePlatform(256, null);
        idle(800);
        Platform.handlePlatform(257, null);
        assertEquals(Arrays.asList("nativeOnInit()", "nativeOnInit()", LOGIN), ShadowPlatformJni.calls);
    }

    @Test
    public void memberCentreOpensOnTheGameOrLogsAnError() {
        Platform.handlePlatform(275, null);
        assertTrue(log(), log().contains("onError :not logged in"));
        // The member-centre error must be the first entry under the tag, at error level.
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("DownJoyManager_TAG").get(0).type);

        Platform.handlePlatform(257, null);
        Platform.handlePlatform(275, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // AlertDialog wraps its context, so the base context is compared with the game activity.
        assertSame(game, ((ContextWrapper) dialog.getContext()).getBaseContext());
    }

    @Test
    public void loginErrorIsNotPassedOn() {
        // A null mid clears the typed account, so the login dialog reports error 101.
        Downjoy.enterAccount(null, null, null, null);
        Platform.handlePlatform(257, null);
        assertEquals(Arrays.asList("nativeOnInit()"), ShadowPlatformJni.calls);
        assertTrue(log(), log().contains("onLoginError:101|login cancelled"));
    }

    @Test
    public void fastRepeatIsDropped() {
        Platform.handlePlatform(257, null);
        idle(100);
        // This call comes 100 ms after the first login, inside the 500 ms window, so it is
        // dropped. The third comes 600 ms after the first; lastClick moves only on a call that
        // passes, so that one goes through.
        Platform.handlePlatform(257, null);
        idle(500);
        Platform.handlePlatform(257, null);
        assertEquals(Arrays.asList("nativeOnInit()", LOGIN, LOGIN), ShadowPlatformJni.calls);
    }

    @Test
    public void unknownCommandIsIgnored() {
        Platform.handlePlatform(260, null);
        assertEquals(Arrays.asList("nativeOnInit()"), ShadowPlatformJni.calls);
    }
}
