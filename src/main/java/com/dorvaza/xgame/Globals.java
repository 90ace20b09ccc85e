package com.dorvaza.xgame;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * What the platform code reaches from anywhere: the running game activity and a handler on the
 * main thread. Xgame sets both when it is created.
 */
public class Globals {
    private static Activity context = null;
    private static Handler handler = null;

    static void init(Activity activity) {
        context = activity;
        handler = new Handler(Looper.getMainLooper());
    }

    public static Activity getContext() {
        return context;
    }

    public static Handler getHandler() {
        return handler;
    }
}
