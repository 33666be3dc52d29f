/*
 * Stand-in for the Open Measurement SDK partner build the ad SDK ships (not served anywhere):
 * the members its OpenMeasurementBridge calls, under the names it calls them by. It keeps the
 * session state (activated, started, finished, registered views) and measures nothing.
 */
package com.iab.omid.library.teadstv.adsession;

public final class AdSessionConfiguration {
  public final CreativeType creativeType;
  public final ImpressionType impressionType;
  public final Owner impressionOwner;
  public final Owner mediaEventsOwner;
  public final boolean isolateVerificationScripts;

  private AdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType,
      Owner impressionOwner, Owner mediaEventsOwner, boolean isolate) {
    this.creativeType = creativeType;
    this.impressionType = impressionType;
    this.impressionOwner = impressionOwner;
    this.mediaEventsOwner = mediaEventsOwner;
    this.isolateVerificationScripts = isolate;
  }

  public static AdSessionConfiguration a(CreativeType creativeType, ImpressionType impressionType,
      Owner impressionOwner, Owner mediaEventsOwner, boolean isolateVerificationScripts) {
    if (impressionOwner == Owner.NONE) throw new IllegalArgumentException("Impression owner is none");
    return new AdSessionConfiguration(creativeType, impressionType, impressionOwner, mediaEventsOwner,
        isolateVerificationScripts);
  }
}
