/*
 * Launcher activity that, on creation, hands itself to Globals so the platform code can reach it.
 */
package com.dorvaza.xgame;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's launcher activity.
 */
public class Xgame extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Globals.init(this);
    }
}
