/*
 * Static helpers that gather device, OS, network and thread details into display or log strings,
 * and derive identifiers from them. getDeviceId builds a name-based UUID from the Android ID and
 * falls back to a SHA-256 hex hash via toHash when that lookup throws. getDeviceName relies on
 * capitalize to tidy manufacturer names. getUserAgent and logDeviceInfo read the same Build fields
 * into comma-separated "key: value" text. The class keeps no state, so the methods can be called
 * in any order.
 */
package com.wt.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

class Util {

    /**
     * Upper-cases the first letter after the start or after any whitespace, so "acme x1" becomes
     * "Acme X1". Non-letters do not clear the flag, so "1st" becomes "1St". Null or empty input is
     * returned unchanged.
     */
    private static String capitalize(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        try {
            // A null Android ID makes getBytes throw, which lands in the fallback below. The same
            // ID always maps to the same UUID.
            return String.valueOf(UUID.nameUUIDFromBytes(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes()));
        } catch (Exception e) {
            // The fallback hashes only the digits found in the device name, because toHash strips
            // every non-digit first.
            return Util.toHash(getDeviceName());
        }
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive, so "Acme" and "Acme X1" give "Acme X1" rather than
        // repeating the manufacturer.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            // Any case of this manufacturer name is written upper-case, bypassing capitalize,
            // which would turn "htc" into "Htc".
            if (manufacturer.equalsIgnoreCase("HTC")) {
                return "HTC " + model;
            } else {
                return capitalize(manufacturer) + " " + model;
            }
        }
    }

    public static String getDeviceOS() {
        return "Android version: " + Build.VERSION.RELEASE;
    }

    public static String getNetworkType(Context context) {
        if (context != null) {
            try {
                ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectMgr != null) {
                    NetworkInfo activeNetInfo = connectMgr.getActiveNetworkInfo();
                    if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting()) {
                        // Type 1 and type 0 are ConnectivityManager's Wi-Fi and mobile constants.
                        // Other connected types fall through to "Unknown".
                        if (activeNetInfo.getType() == 1) {
                            return "WiFi";
                        } else if (activeNetInfo.getType() == 0) {
                            return "Mobile_".concat(connectMgr.getActiveNetworkInfo().getSubtypeName());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "Unknown";
    }

    public static String getThreadInfo() {
        // Produces text such as "@[name=main, id=1]".
        return "@[name=" + Thread.currentThread().getName() + ", id=" + Thread.currentThread().getId() + "]";
    }

    public static String getUserAgent() {
        // Despite its name, this separator is a comma and space, not a line break. The last pair,
        // Product, gets no trailing separator.
        final String CRLF = ", ";
        final String COL = ": ";
        StringBuilder log = new StringBuilder();
        log.append("Android SDK: ").append(android.os.Build.VERSION.SDK_INT).append(CRLF);
        log.append("Release: ").append(android.os.Build.VERSION.RELEASE).append(CRLF);
        log.append("WT_SDK_VERSION").append(COL).append("1.9.7.156.313").append(CRLF);
        log.append("WT_SDK_BUILD_TYPE").append(COL).append("release").append(CRLF);
        log.append("Brand").append(COL).append(Build.BRAND).append(CRLF);
        log.append("Device").append(COL).append(Build.DEVICE).append(CRLF);
        log.append("Id").append(COL).append(Build.ID).append(CRLF);
        log.append("Hardware").append(COL).append(Build.HARDWARE).append(CRLF);
        log.append("Manufacturer").append(COL).append(Build.MANUFACTURER).append(CRLF);
        log.append("Model").append(COL).append(Build.MODEL).append(CRLF);
        log.append("Product").append(COL).append(Build.PRODUCT);
        return log.toString();
    }

    public static boolean isMobileDataEnable(Context context) {
        // Reads the global "mobile_data" setting and treats a missing value as enabled, since the
        // default passed is 1.
        return Settings.Global.getInt(context.getContentResolver(), "mobile_data", 1) == 1;
    }

    public static void logDeviceInfo(String device) {
        final String COL = ": ";
        AppLogger logger = new AppLogger();
        StringBuilder log = new StringBuilder();
        log.append("Android SDK: ").append(android.os.Build.VERSION.SDK_INT).append(", ");
        log.append("Release").append(COL).append(android.os.Build.VERSION.RELEASE).append(", ");
        log.append("Brand").append(COL).append(Build.BRAND).append(", ");
        log.append("Device").append(COL).append(Build.DEVICE).append(", ");
        log.append("Id").append(COL).append(Build.ID).append(", ");
        log.append("Hardware").append(COL).append(Build.HARDWARE).append(", ");
        log.append("Manufacturer").append(COL).append(Build.MANUFACTURER).append(", ");
        log.append("Model").append(COL).append(Build.MODEL).append(", ");
        log.append("Product").append(COL).append(Build.PRODUCT);
        logger.d(log.toString());
    }

    public static String toHash(String phoneNumber) {
        byte[] hash = null;
        // Every non-digit, including '+', is removed before hashing, so "+1 (555) 010" and
        // "1555010" give the same hash.
        String num = phoneNumber.replaceAll("\\D","").replace("+", "");

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(num.getBytes());
            hash = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Callers get an empty string instead of an exception if SHA-256 is unavailable.
            return "";
        }

        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < hash.length; i++) {
            // Adding 0x100 forces three hex digits, and dropping the first keeps a zero-padded
            // pair, so 0x0A becomes "10a" and then "0a". The result is 64 hex characters.
            String hex = Integer.toString((0xFF & hash[i]) + 0x100, 16).substring(1);
            hexString.append(hex);
        }
        return hexString.toString();
    }

    private static final int PARTICIPANT_CONSTANT_NAME_SIZE = 24;

    /**
     * Null or empty names become "". Longer names are cut to 24 chars, so a 30-character name
     * keeps only its first 24.
     */
    public static String verifyLocalParticipantName(String name) {
        if (TextUtils.isEmpty(name))
            return "";

        StringBuilder builder = new StringBuilder(name);
        if (builder.length() > PARTICIPANT_CONSTANT_NAME_SIZE)
            builder.setLength(PARTICIPANT_CONSTANT_NAME_SIZE);

        return builder.toString();
    }

    /**
     * An assertion helper method that reports an error if the given condition is
     * not true. Unlike assertions in debug mode, this method is used regardless
     * of whether the app is in debug mode or not.
     *
     * @param condition An expression that must be true.
     * @throws AssertionError if the expression is not true.
     */
    public static void assertIsTrue(boolean condition) {
        if (!condition) {
            throw new AssertionError("Expected condition to be true");
        }
    }

    public Util() {}
}
