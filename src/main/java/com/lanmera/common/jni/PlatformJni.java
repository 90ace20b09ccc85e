/*
 * Static native methods through which Java passes init, login, charge and login-verify events to
 * the game engine.
 */
package com.lanmera.common.jni;

/**
 * Calls into the native game engine.
 */
public class PlatformJni {
    public static native void nativeOnInit();

    public static native void nativeOpenYouaiGame(String mid, String token, int type);

    public static native void nativeChargeGame(String orderNo);

    public static native void nativeLoginVerify(String token);
}
