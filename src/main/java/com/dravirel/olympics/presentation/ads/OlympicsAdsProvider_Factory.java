/*
 * Creates OlympicsAdsProvider objects by combining an AppVariant with an
 * OlympicsAdPlacementProvider, both fetched from stored providers each time get() runs.
 */
package com.dravirel.olympics.presentation.ads;

import com.dravirel.business.AppVariant;
import com.dravirel.olympics.ads.OlympicsAdPlacementProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OlympicsAdsProvider_Factory implements Factory<OlympicsAdsProvider> {
  public final Provider<AppVariant> appVariantProvider;

  public final Provider<OlympicsAdPlacementProvider> adPlacementProvider;

  public OlympicsAdsProvider_Factory(Provider<AppVariant> appVariantProvider,
      Provider<OlympicsAdPlacementProvider> adPlacementProvider) {
    this.appVariantProvider = appVariantProvider;
    this.adPlacementProvider = adPlacementProvider;
  }

  @Override
  public OlympicsAdsProvider get() {
    // No caching happens here, so each call yields a new ads provider built from whatever the two
    // providers return at that moment.
    return newInstance(appVariantProvider.get(), adPlacementProvider.get());
  }

  public static OlympicsAdsProvider_Factory create(Provider<AppVariant> appVariantProvider,
      Provider<OlympicsAdPlacementProvider> adPlacementProvider) {
    return new OlympicsAdsProvider_Factory(appVariantProvider, adPlacementProvider);
  }

  /**
   * Lets callers that already hold the two values build the object without providers; get()
   * delegates here.
   */
  public static OlympicsAdsProvider newInstance(AppVariant appVariant,
      OlympicsAdPlacementProvider adPlacementProvider) {
    return new OlympicsAdsProvider(appVariant, adPlacementProvider);
  }
}
