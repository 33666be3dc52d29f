/*
 * Stand-in for the Open Measurement SDK partner build the ad SDK ships (not served anywhere):
 * the members its OpenMeasurementBridge calls, under the names it calls them by. It keeps the
 * session state (activated, started, finished, registered views) and measures nothing.
 */
package com.iab.omid.library.teadstv.adsession;

import java.net.URL;

public final class VerificationScriptResource {
  public final String vendorKey;
  public final URL resourceUrl;
  public final String parameters;

  private VerificationScriptResource(String vendorKey, URL resourceUrl, String parameters) {
    this.vendorKey = vendorKey;
    this.resourceUrl = resourceUrl;
    this.parameters = parameters;
  }

  public static VerificationScriptResource a(URL resourceUrl) {
    if (resourceUrl == null) throw new IllegalArgumentException("ResourceURL is null");
    return new VerificationScriptResource(null, resourceUrl, null);
  }

  public static VerificationScriptResource a(String vendorKey, URL resourceUrl, String parameters) {
    if (vendorKey == null || vendorKey.isEmpty()) throw new IllegalArgumentException("VendorKey is null or empty");
    if (resourceUrl == null) throw new IllegalArgumentException("ResourceURL is null");
    return new VerificationScriptResource(vendorKey, resourceUrl, parameters);
  }
}
