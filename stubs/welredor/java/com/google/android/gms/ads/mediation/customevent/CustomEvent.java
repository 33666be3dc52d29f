/*
 * Stand-in for Google Mobile Ads' custom event adapter type (play-services-ads is not served).
 */
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEvent {
}
