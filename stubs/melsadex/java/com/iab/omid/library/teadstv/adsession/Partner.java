/*
 * Stand-in for the Open Measurement SDK partner build the ad SDK ships (not served anywhere):
 * the members its OpenMeasurementBridge calls, under the names it calls them by. It keeps the
 * session state (activated, started, finished, registered views) and measures nothing.
 */
package com.iab.omid.library.teadstv.adsession;

public final class Partner {
  public final String name;
  public final String version;

  private Partner(String name, String version) {
    this.name = name;
    this.version = version;
  }

  public static Partner a(String name, String version) {
    if (name == null || name.isEmpty()) throw new IllegalArgumentException("Name is null or empty");
    if (version == null || version.isEmpty()) throw new IllegalArgumentException("Version is null or empty");
    return new Partner(name, version);
  }
}
