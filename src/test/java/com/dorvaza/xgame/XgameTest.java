/*
 * Checks that the manifest's launcher intent resolves to Xgame and that creating Xgame fills
 * Globals.
 */
package com.dorvaza.xgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XgameTest {
    @Test
    public void launcherIntentStartsXgameAndSetsGlobals() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Xgame.class.getName(), launch.getComponent().getClassName());

        // setup() runs onCreate, which calls Globals.init with this activity.
        Xgame activity = Robolectric.buildActivity(Xgame.class, launch).setup().get();

        assertSame(activity, Globals.getContext());
        // Globals builds its handler on the main looper, so work posted to it runs on the main
        // thread.
        assertSame(Looper.getMainLooper(), Globals.getHandler().getLooper());
    }
}
