package com.bt.tve.otg.util;

import android.os.Build;

/**
 * Device type checks.
 */
public class DeviceFlags {

  public static String deviceName;
  /**
   * The server environment chosen at startup.
   */
  public static String environment;
  /**
   * Are we running on an amazon device
   *
   * @return TRUE if the device manufacturer is Amazon.
   */
  public static boolean isAmazonDevice() {
    // The manufacturer string is compared ignoring case.
    return "AMAZON".equalsIgnoreCase(Build.MANUFACTURER);
  }

  /**
   * Fixed answers: no device is treated as legacy or emulator, and every device is treated as
   * supported.
   */
  public static boolean isLegacyDevice() {
    return false;
  }

  public static boolean isTvBuild() {
    return false;
  }

  public static boolean isSupported() {
    return true;
  }

  public static boolean isEmulator() {
    return false;
  }
}
