package com.evnono.clearvrdecoder.util;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * What the SDK knows about the device it runs on, from {@link Build} and /proc/cpuinfo, including
 * the device families that quirks apply to.
 */
public class DeviceInfo {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getPlatformVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * @return the Android release as major.minor, e.g. 8.1 for "8.1.0", or the API level when
     * the release string is not numeric.
     */
    public static double getOSVersion() {
        String[] parts = String.valueOf(Build.VERSION.RELEASE).split("\\.");
        try {
            double version = Integer.parseInt(parts[0]);
            if (parts.length > 1) {
                version = Double.parseDouble(parts[0] + "." + parts[1]);
            }
            return version;
        } catch (NumberFormatException e) {
            return Build.VERSION.SDK_INT;
        }
    }

    /**
     * @return the instruction set the application runs as (the VM's os.arch).
     */
    public static String getApplicationArchitecture() {
        return System.getProperty("os.arch", "unknown");
    }

    public static String getDeviceInformationAsPrettyString() {
        return String.format(Locale.US, "%s %s (device: %s, board: %s, hardware: %s), Android %s (API %d)",
                Build.MANUFACTURER, Build.MODEL, Build.DEVICE, Build.BOARD, Build.HARDWARE,
                Build.VERSION.RELEASE, Build.VERSION.SDK_INT);
    }

    /**
     * @return the key/value pairs of /proc/cpuinfo (for repeated keys, the last one), empty if it
     * cannot be read.
     */
    public static Map<String, String> getCpuInfoMap() {
        Map<String, String> cpuInfo = new LinkedHashMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int separator = line.indexOf(':');
                if (separator > 0) {
                    cpuInfo.put(line.substring(0, separator).trim(), line.substring(separator + 1).trim());
                }
            }
        } catch (IOException e) {
            // Not readable on this device.
        }
        return cpuInfo;
    }

    public static boolean getIsEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || "goldfish".equals(Build.HARDWARE)
                || "ranchu".equals(Build.HARDWARE);
    }

    private static boolean isSamsungModel(String... modelPrefixes) {
        if (!"samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        for (String prefix : modelPrefixes) {
            if (Build.MODEL.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** Samsung Galaxy S8 / S8+, Exynos variants. */
    public static boolean getIsSamsungS8() {
        return isSamsungModel("SM-G950F", "SM-G955F", "SM-G950N", "SM-G955N");
    }

    /** Samsung Galaxy S9 / S9+, Exynos variants. */
    public static boolean getIsSamsungS9() {
        return isSamsungModel("SM-G960F", "SM-G965F", "SM-G960N", "SM-G965N");
    }

    /** Samsung Galaxy S10 series. */
    public static boolean getIsSamsungS10() {
        return isSamsungModel("SM-G970", "SM-G973", "SM-G975", "SM-G977");
    }

    /** Samsung Galaxy S20 series. */
    public static boolean getIsSamsungS20() {
        return isSamsungModel("SM-G980", "SM-G981", "SM-G985", "SM-G986", "SM-G988");
    }

    public static boolean getSMT580() {
        return "SM-T580".equals(Build.MODEL);
    }

    public static boolean getIsGooglePixel3Series() {
        return "Google".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL.startsWith("Pixel 3");
    }

    public static boolean getIsGooglePixel4Series() {
        return "Google".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL.startsWith("Pixel 4");
    }

    public static boolean getIsOculusGo() {
        return "Oculus".equalsIgnoreCase(Build.MANUFACTURER) && "Pacific".equals(Build.MODEL);
    }

    public static boolean getIsOculusQuest() {
        return "Oculus".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL.startsWith("Quest");
    }

    public static boolean getIsSkyworthManufacturer() {
        return "Skyworth".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean getIsP855A21() {
        return "P855A21".equals(Build.MODEL);
    }

    /** Devices on the HiSilicon Kirin 659 (hi6250), whose GPU is a Mali-T830. */
    public static boolean getHasMaliT830Gpu() {
        return "hi6250".equalsIgnoreCase(Build.HARDWARE);
    }
}
