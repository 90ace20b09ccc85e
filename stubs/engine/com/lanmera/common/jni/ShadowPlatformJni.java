/*
 * Stand-in for the native game engine behind PlatformJni, which is not rebuilt here. Robolectric
 * routes PlatformJni's natives to this shadow (robolectric.properties); it records and prints
 * each call with its arguments.
 */
package com.lanmera.common.jni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(PlatformJni.class)
public class ShadowPlatformJni {
    public static final List<String> calls = new ArrayList<>();

    private static void heard(String call) {
        calls.add(call);
        System.out.println("native game heard: " + call);
    }

    @Implementation
    protected static void nativeOnInit() {
        heard("nativeOnInit()");
    }

    @Implementation
    protected static void nativeOpenYouaiGame(String mid, String token, int type) {
        heard("nativeOpenYouaiGame(" + mid + ", " + token + ", " + type + ")");
    }

    @Implementation
    protected static void nativeChargeGame(String orderNo) {
        heard("nativeChargeGame(" + orderNo + ")");
    }

    @Implementation
    protected static void nativeLoginVerify(String token) {
        heard("nativeLoginVerify(" + token + ")");
    }
}
