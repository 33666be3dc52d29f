/*
 * Stand-in for the Open Measurement SDK partner build the ad SDK ships (not served anywhere):
 * the members its OpenMeasurementBridge calls, under the names it calls them by. It keeps the
 * session state (activated, started, finished, registered views) and measures nothing.
 */
package com.iab.omid.library.teadstv.adsession;

public enum CreativeType {
  VIDEO, HTML_DISPLAY, NATIVE_DISPLAY, AUDIO, DEFINED_BY_JAVASCRIPT
}
