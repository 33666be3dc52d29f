/*
 * Stand-in for Google Mobile Ads' network extras marker (play-services-ads is not served).
 */
package com.google.android.gms.ads.mediation;

public interface NetworkExtras {
}
