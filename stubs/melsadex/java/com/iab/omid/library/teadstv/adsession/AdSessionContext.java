/*
 * Stand-in for the Open Measurement SDK partner build the ad SDK ships (not served anywhere):
 * the members its OpenMeasurementBridge calls, under the names it calls them by. It keeps the
 * session state (activated, started, finished, registered views) and measures nothing.
 */
package com.iab.omid.library.teadstv.adsession;

import android.webkit.WebView;
import java.util.Collections;
import java.util.List;

public final class AdSessionContext {
  public final Partner partner;
  public final WebView webView;
  public final String omidJs;
  public final List<VerificationScriptResource> verificationScriptResources;
  public final String contentUrl;

  private AdSessionContext(Partner partner, WebView webView, String omidJs,
      List<VerificationScriptResource> resources, String contentUrl) {
    this.partner = partner;
    this.webView = webView;
    this.omidJs = omidJs;
    this.verificationScriptResources = resources;
    this.contentUrl = contentUrl;
  }

  /** An HTML ad session: the creative's own web view runs the measurement script. */
  public static AdSessionContext a(Partner partner, WebView webView, String contentUrl, String customReferenceData) {
    if (partner == null) throw new IllegalArgumentException("Partner is null");
    if (webView == null) throw new IllegalArgumentException("WebView is null");
    return new AdSessionContext(partner, webView, null, Collections.emptyList(), contentUrl);
  }

  /** A native ad session: the verification scripts run in the SDK's own service script. */
  public static AdSessionContext a(Partner partner, String omidJs, List<VerificationScriptResource> resources,
      String contentUrl, String customReferenceData) {
    if (partner == null) throw new IllegalArgumentException("Partner is null");
    if (omidJs == null) throw new IllegalArgumentException("OM SDK JS script content is null");
    if (resources == null) throw new IllegalArgumentException("VerificationScriptResources is null");
    return new AdSessionContext(partner, null, omidJs, resources, contentUrl);
  }
}
