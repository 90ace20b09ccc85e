/*
 * Stand-in for the Downjoy SDK's utilities: only the fast double click guard.
 */
package com.downjoy.util;

import android.os.SystemClock;

public class Util {
    /** A call this soon after the last one that passed counts as a double click. */
    private static final long WINDOW_MS = 500;
    private static long lastClick = -1;

    public static boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        if (lastClick >= 0 && now >= lastClick && now - lastClick < WINDOW_MS) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
