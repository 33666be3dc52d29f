/*
 * Derives identifiers from the device's Settings.Secure.ANDROID_ID value and the app's package
 * name, either joined as plain text or as a SHA-256 digest of the device id alone.
 */
package com.evnono.clearvrcorewrapper;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helper class to generate valid IDs.
 */
public final class DeviceAppIdGenerator {
    public final static String getApplicationPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Joins the two with an underscore, so device id "x" and package "p" give "x_p".
     */
    public final static String getDeviceAppId(Context context) {
        String deviceId = getDeviceId(context);
        String packageName = getApplicationPackageName(context);
        return deviceId + "_" + packageName;
    }

    private final static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Hashes only the device id, not the package name, encoded with the platform default charset;
     * each digest byte is appended as Integer.toHexString of its unsigned value (0xFF & b).
     */
    public final static String getSHA256DeviceAppId(Context context) throws NoSuchAlgorithmException {
        String deviceId = getDeviceId(context);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] hash = digest.digest(deviceId.getBytes());
        StringBuilder hexString = new StringBuilder();
        for (byte aHash : hash) {
            hexString.append(Integer.toHexString(0xFF & aHash));
        }
        return hexString.toString();
    }
}
