package com.renrovo.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.TypedValue;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.regex.Pattern;

/**
 * Helpers of the player: colours as the configuration writes them ("0xAARRGGBB" or "0xRRGGBB"),
 * screen density and mode, the debug flag, cookies.
 */
public final class DivaUtil {
    private static final Pattern CONFIG_COLOR = Pattern.compile("0x([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");

    private DivaUtil() { }

    /** "0xAARRGGBB" -> "#AARRGGBB", the form Color.parseColor reads; other texts are returned as they are. */
    public static String transformIntoAndroidColor(String color) {
        if (color != null && color.startsWith("0x")) {
            return "#" + color.substring(2);
        }
        return color;
    }

    /** Whether the text is a configuration colour that Color.parseColor can read once transformed. */
    public static boolean isColorAndroidValid(String color) {
        return color != null && CONFIG_COLOR.matcher(color).matches();
    }

    /** The colour with its alpha replaced by the two hex digits given: "0xRRGGBB" or "0xAARRGGBB" -> "0x" + alpha + "RRGGBB". */
    public static String addAlphaInColor(String color, String alpha) {
        if (color == null || !color.startsWith("0x")) {
            return color;
        }
        String hex = color.substring(2);
        String rgb = hex.length() == 8 ? hex.substring(2) : hex;
        return "0x" + alpha + rgb;
    }

    /** Whether the app runs as a debug build (the application's debuggable flag). */
    public static boolean getBuildConfigValue(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The full mode (controls and overlays) needs a screen at least 320 dp wide at its narrowest. */
    public static boolean smartphoneIsVisualizedInFullMode(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 320;
    }

    public static float pxFromDp(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static String calculateDensity(Context context) {
        float densityFactor = context.getResources().getDisplayMetrics().density;
        if (densityFactor >= 4) {
            return "xxxhdpi";
        }
        if (densityFactor >= 3) {
            return "xxhdpi";
        }
        if (densityFactor >= 2) {
            return "xhdpi";
        }
        if (densityFactor >= 1.5) {
            return "hdpi";
        }
        if (densityFactor >= 1) {
            return "mdpi";
        }
        return "ldpi";
    }

    /** Keeps the cookies of the player's HTTP requests for the process. */
    public static void setDefaultCookieManager() {
        if (!(CookieHandler.getDefault() instanceof CookieManager)) {
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        }
    }
}
