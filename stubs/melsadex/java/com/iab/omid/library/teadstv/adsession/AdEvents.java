/*
 * Stand-in for the Open Measurement SDK partner build the ad SDK ships (not served anywhere):
 * the members its OpenMeasurementBridge calls, under the names it calls them by. It keeps the
 * session state (activated, started, finished, registered views) and measures nothing.
 */
package com.iab.omid.library.teadstv.adsession;

public final class AdEvents {
  private final AdSession adSession;
  public boolean impression;
  public boolean loaded;

  private AdEvents(AdSession adSession) {
    this.adSession = adSession;
  }

  public static AdEvents a(AdSession adSession) {
    if (adSession == null) throw new IllegalArgumentException("AdSession is null");
    return new AdEvents(adSession);
  }

  /** Impression occurred. */
  public void a() {
    if (adSession.finished) throw new IllegalStateException("AdSession is finished");
    impression = true;
  }

  /** Ad loaded. */
  public void b() {
    if (adSession.finished) throw new IllegalStateException("AdSession is finished");
    loaded = true;
  }
}
