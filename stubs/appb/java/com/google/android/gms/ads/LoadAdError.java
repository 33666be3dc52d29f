/*
 * Stand-in for Google Mobile Ads' LoadAdError (play-services-ads is not served): code and message.
 */
package com.google.android.gms.ads;

public final class LoadAdError {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
