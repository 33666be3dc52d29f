package com.bt.tve.otg.util;

/**
 * Debug-only allowances of the app's screens.
 */
public class DebugUtils {

    /**
     * Screens showing protected video may be captured only on development (emulator) builds.
     */
    public static boolean isScreenCaptureAllowed() {
        return DeviceFlags.isEmulator();
    }
}
