package com.lanmera.common.platform;

import com.lanmera.common.jni.PlatformJni;

/**
 * Keeps what the platform SDK and the native game hand each other: the platform token from the
 * last login and the charge string the native game sets before a charge.
 */
public class XgamePlatform {
    private static String platformToken = null;
    private static String chargStr = "";

    public static void setPlatformToken(String token) {
        platformToken = token;
    }

    public static String getChargStr() {
        return chargStr;
    }

    public static void setChargStr(String str) {
        chargStr = str;
    }

    public static void commonLoginVerify() {
        PlatformJni.nativeLoginVerify(platformToken);
    }
}
