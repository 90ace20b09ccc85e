/*
 * Stand-in for the Downjoy SDK (a sign-in and billing service that no registry serves), with just
 * the members that DownJoyManager calls. No dialog asks the user anything: the account that the
 * user would type is given beforehand with enterAccount, and a payment is unpaid unless a test
 * calls setPaid(true). Every answer comes at once, on the caller's thread.
 */
package com.downjoy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class Downjoy {
    private static final String TAG = "Downjoy";

    private static Downjoy instance = null;
    private static Bundle typedAccount = null;
    private static boolean paid = false;
    private static int orderCount = 0;

    private final String merchantId;
    private Bundle user = null;

    private Downjoy(String merchantId) {
        this.merchantId = merchantId;
    }

    public static Downjoy getInstance(Context context, String merchantId, String appId,
            String serverSeqNum, String appKey) {
        if (instance == null) {
            instance = new Downjoy(merchantId);
            Log.d(TAG, "init merchant " + merchantId + ", app " + appId + ", server " + serverSeqNum);
        }
        return instance;
    }

    /** Stands for what the user types in the login dialog; a null mid means nobody signs in. */
    public static void enterAccount(String mid, String username, String nickname, String token) {
        if (mid == null) {
            typedAccount = null;
            return;
        }
        typedAccount = new Bundle();
        typedAccount.putString("dj_mid", mid);
        typedAccount.putString("dj_username", username);
        typedAccount.putString("dj_nickname", nickname);
        typedAccount.putString("dj_token", token);
    }

    /** For tests only: whether the next payments go through. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public void showDownjoyIconAfterLogined(boolean show) {
    }

    public void openLoginDialog(Activity activity, CallbackListener listener) {
        if (typedAccount == null) {
            listener.onLoginError(new DownjoyError(101, "login cancelled"));
            return;
        }
        user = new Bundle(typedAccount);
        listener.onLoginSuccess(new Bundle(user));
    }

    public void openPaymentDialog(Activity activity, float money, String productName,
            String extInfo, CallbackListener listener) {
        String orderNo = merchantId + "-" + (++orderCount);
        Log.d(TAG, "payment " + orderNo + ": " + money + " " + productName + ", ext " + extInfo);
        if (paid) {
            listener.onPaymentSuccess(orderNo);
        } else {
            listener.onPaymentError(new DownjoyError(201, "not paid"), orderNo);
        }
    }

    public void logout(Activity activity, CallbackListener listener) {
        if (user == null) {
            listener.onLogoutError(new DownjoyError(301, "not logged in"));
            return;
        }
        user = null;
        listener.onLogoutSuccess();
    }

    public void openMemberCenterDialog(Activity activity, CallbackListener listener) {
        if (user == null) {
            listener.onError(new Error("not logged in"));
            return;
        }
        Log.d(TAG, "member centre of " + user.getString("dj_username") + " on " + activity);
        new AlertDialog.Builder(activity)
                .setTitle(user.getString("dj_nickname"))
                .setMessage("mid " + user.getString("dj_mid") + ", " + user.getString("dj_username"))
                .show();
    }

    public void destroy() {
        instance = null;
    }
}
