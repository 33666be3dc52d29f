/*
 * Stand-in for the Open Measurement SDK partner build the ad SDK ships (not served anywhere):
 * the members its OpenMeasurementBridge calls, under the names it calls them by. It keeps the
 * session state (activated, started, finished, registered views) and measures nothing.
 */
package com.iab.omid.library.teadstv.adsession;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public final class AdSession {
  public final AdSessionConfiguration configuration;
  public final AdSessionContext context;
  public final List<View> friendlyObstructions = new ArrayList<>();
  public View adView;
  public boolean started;
  public boolean finished;

  private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
    this.configuration = configuration;
    this.context = context;
  }

  public static AdSession a(AdSessionConfiguration configuration, AdSessionContext context) {
    if (configuration == null) throw new IllegalArgumentException("AdSessionConfiguration is null");
    if (context == null) throw new IllegalArgumentException("AdSessionContext is null");
    return new AdSession(configuration, context);
  }

  /** Registers the ad's view. */
  public void a(View adView) {
    if (!finished) this.adView = adView;
  }

  /** Removes every friendly obstruction. */
  public void b() {
    if (!finished) friendlyObstructions.clear();
  }

  public void a(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
    if (!finished && !friendlyObstructions.contains(view)) friendlyObstructions.add(view);
  }

  /** Removes one friendly obstruction. */
  public void b(View view) {
    if (!finished) friendlyObstructions.remove(view);
  }

  /** Starts the session. */
  public void c() {
    started = true;
  }

  /** Finishes the session. */
  public void a() {
    if (!finished) {
      finished = true;
      adView = null;
      friendlyObstructions.clear();
    }
  }
}
