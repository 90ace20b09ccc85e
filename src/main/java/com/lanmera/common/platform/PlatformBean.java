package com.lanmera.common.platform;

/**
 * The data the native game sends with a platform command.
 */
public class PlatformBean {
    private float payAmount;
    private String callback;

    public float getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(float payAmount) {
        this.payAmount = payAmount;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }
}
