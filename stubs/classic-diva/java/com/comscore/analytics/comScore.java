// Stand-in for the comScore analytics library's global setup (the old comScore API, which Maven
// Central does not serve: it holds only android-analytics 6.x, whose API has none of these
// members). It keeps what it is told; start() marks the measurement as started. Nothing is sent.
package com.comscore.analytics;

import android.content.Context;

import com.comscore.utils.TransmissionMode;

public class comScore {
    private static Context appContext;
    private static String customerC2;
    private static String publisherSecret;
    private static String appName;
    private static TransmissionMode liveTransmission;
    private static TransmissionMode offlineTransmission;
    private static boolean keepAliveEnabled;
    private static String pixelURL;
    private static boolean started;

    public static void setAppContext(Context context) { appContext = context; }

    public static void setCustomerC2(String value) { customerC2 = value; }

    public static void setPublisherSecret(String value) { publisherSecret = value; }

    public static void setAppName(String value) { appName = value; }

    public static void allowLiveTransmission(TransmissionMode mode) { liveTransmission = mode; }

    public static void allowOfflineTransmission(TransmissionMode mode) { offlineTransmission = mode; }

    public static void setKeepAliveEnabled(boolean enabled) { keepAliveEnabled = enabled; }

    public static void setPixelURL(String value) { pixelURL = value; }

    public static void start() { started = true; }
}
