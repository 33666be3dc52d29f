package com.evnono.clearvrdecoder.util;

import android.os.Build;

public final class Constants {
    /**
     * The API level of the device the SDK runs on.
     */
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Constants() {
    }
}
