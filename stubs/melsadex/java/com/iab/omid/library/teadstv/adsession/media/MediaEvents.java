/*
 * Stand-in for the Open Measurement SDK partner build the ad SDK ships (not served anywhere):
 * the members its OpenMeasurementBridge calls, under the names it calls them by. It keeps the
 * session state (activated, started, finished, registered views) and measures nothing.
 */
package com.iab.omid.library.teadstv.adsession.media;

import com.iab.omid.library.teadstv.adsession.AdSession;
import java.util.ArrayList;
import java.util.List;

public final class MediaEvents {
  private final AdSession adSession;
  /** The events recorded, in order. */
  public final List<String> events = new ArrayList<>();

  private MediaEvents(AdSession adSession) {
    this.adSession = adSession;
  }

  public static MediaEvents a(AdSession adSession) {
    if (adSession == null) throw new IllegalArgumentException("AdSession is null");
    return new MediaEvents(adSession);
  }

  private void record(String event) {
    if (adSession.finished) throw new IllegalStateException("AdSession is finished");
    events.add(event);
  }

  public void a(float duration, float volume) {
    if (duration <= 0) throw new IllegalArgumentException("Invalid Media duration");
    record("start");
  }

  public void b() { record("firstQuartile"); }
  public void c() { record("midpoint"); }
  public void g() { record("thirdQuartile"); }
  public void a() { record("complete"); }
  public void d() { record("pause"); }
  public void e() { record("resume"); }
  public void f() { record("skipped"); }
  public void c(float volume) { record("volumeChange"); }
  public void a(PlayerState state) { record("playerStateChange:" + state); }
  public void a(InteractionType type) { record("adUserInteraction:" + type); }
}
