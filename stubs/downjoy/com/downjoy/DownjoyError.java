/*
 * Stand-in for the Downjoy SDK's error: a code and a message.
 */
package com.downjoy;

public class DownjoyError {
    private final int mErrorCode;
    private final String mErrorMessage;

    public DownjoyError(int code, String message) {
        mErrorCode = code;
        mErrorMessage = message;
    }

    public int getMErrorCode() {
        return mErrorCode;
    }

    public String getMErrorMessage() {
        return mErrorMessage;
    }
}
