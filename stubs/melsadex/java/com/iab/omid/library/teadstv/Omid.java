/*
 * Stand-in for the Open Measurement SDK partner build the ad SDK ships (not served anywhere):
 * the members its OpenMeasurementBridge calls, under the names it calls them by. It keeps the
 * session state (activated, started, finished, registered views) and measures nothing.
 */
package com.iab.omid.library.teadstv;

import android.content.Context;

public final class Omid {
  private static boolean active;

  private Omid() {}

  /** Activates the SDK for the application. */
  public static void a(Context context) {
    if (context == null) throw new IllegalArgumentException("Application Context cannot be null");
    active = true;
  }

  public static boolean isActive() {
    return active;
  }
}
