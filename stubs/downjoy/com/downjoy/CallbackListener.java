/*
 * Stand-in for the Downjoy SDK's callback class (the SDK is a sign-in and billing service that no
 * registry serves). Every callback does nothing until a caller overrides it.
 */
package com.downjoy;

import android.os.Bundle;

public class CallbackListener {
    public void onLoginSuccess(Bundle bundle) {
    }

    public void onLoginError(DownjoyError error) {
    }

    public void onPaymentSuccess(String orderNo) {
    }

    public void onPaymentError(DownjoyError error, String orderNo) {
    }

    public void onLogoutSuccess() {
    }

    public void onLogoutError(DownjoyError error) {
    }

    public void onSwitchAccountAndRestart() {
    }

    public void onError(Error error) {
    }
}
