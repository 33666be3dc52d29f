/*
 * Keeps the battery level and the highest battery temperature in one shared receiver. Registering
 * it feeds the current sticky battery broadcast in at once, later broadcasts update it, and the
 * getters read the latest values. The network kind is not stored: it is read from the connectivity
 * service at each call. Register before reading the battery values, since until then they stay at
 * -1 and NaN.
 */
package com.evnono.clearvrcorewrapper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;

/**
 * Battery level and temperature (from the sticky battery broadcasts) and the kind of network the
 * device is on, for the statistics reported to the core.
 */
public final class DeviceMonitor {

    public static final BatteryInfoReceiver batteryInfoReceiver = new BatteryInfoReceiver();

    private DeviceMonitor() {
    }

    public static class BatteryInfoReceiver extends BroadcastReceiver {
        /**
         * Both fields are volatile, so a reader on another thread sees the latest value onReceive
         * wrote.
         */
        private volatile int level = -1;
        private volatile float maxTemperatureInDegrees = Float.NaN;

        @Override
        public void onReceive(Context context, Intent intent) {
            int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // A missing extra or a scale of zero keeps the previous level. Raw level 45 with scale
            // 50 gives 90, and the integer division rounds down, so 33 of 50 gives 66.
            if (rawLevel >= 0 && scale > 0) {
                level = rawLevel * 100 / scale;
            }
            // The extra is in tenths of a degree, so 372 becomes 37.2. Only a higher reading
            // replaces the stored one, so cooling never lowers the maximum.
            int temperatureInTenthDegrees = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.MIN_VALUE);
            if (temperatureInTenthDegrees != Integer.MIN_VALUE) {
                float temperature = temperatureInTenthDegrees / 10.0f;
                if (Float.isNaN(maxTemperatureInDegrees) || temperature > maxTemperatureInDegrees) {
                    maxTemperatureInDegrees = temperature;
                }
            }
        }

        /**
         * @return the battery level in percent, -1 while unknown.
         */
        public int getLevel() {
            return level;
        }
    }

    public static void registerBatteryEventReceiver(Context context) {
        // registerReceiver returns the last sticky battery broadcast. Passing it to onReceive
        // fills in the level and temperature before any new broadcast arrives.
        Intent sticky = context.registerReceiver(batteryInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (sticky != null) {
            batteryInfoReceiver.onReceive(context, sticky);
        }
    }

    public static void unregisterBatteryEventReceiver(Context context) {
        // Because the exception is caught, calling this again, or without ever registering, has no
        // effect.
        try {
            context.unregisterReceiver(batteryInfoReceiver);
        } catch (IllegalArgumentException e) {
            // Not registered.
        }
    }

    /**
     * @return the highest battery temperature seen since registering, in degrees Celsius (NaN
     * while unknown).
     */
    public static float getMaxBatteryTemperature() {
        return batteryInfoReceiver.maxTemperatureInDegrees;
    }

    /**
     * @return "wifi", "ethernet", "cellular", "other" or "none" for the active network.
     */
    public static String getNetworkClass(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return "none";
        }
        Network network = connectivityManager.getActiveNetwork();
        // With no active network, or no capabilities for it, the result is "none".
        NetworkCapabilities capabilities = network == null ? null : connectivityManager.getNetworkCapabilities(network);
        if (capabilities == null) {
            return "none";
        }
        // The checks run in this order, so a network with both Wi-Fi and cellular transports
        // reports "wifi".
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ethernet";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "cellular";
        }
        return "other";
    }
}
