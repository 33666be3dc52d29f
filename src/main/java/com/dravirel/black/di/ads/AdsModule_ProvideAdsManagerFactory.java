/*
 * Creates an AdsManager for dependency injection from two ad SDK providers and the country-for-ads
 * use case. Construction is delegated to AdsModule.INSTANCE. Nothing is cached here, so each get()
 * resolves all three inputs afresh and calls the module again.
 */
package com.dravirel.black.di.ads;

import com.dravirel.black.ads.AdsManager;
import com.dravirel.black.ads.helpers.AdSdkProvider;
import com.dravirel.business.locale.usecases.GetCountryForAdsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvideAdsManagerFactory implements Factory<AdsManager> {
  /**
   * Both SDK fields share the type Provider<AdSdkProvider>, so only argument position tells them
   * apart. The first constructor and create argument is the Google one and the second is the Melsadex
   * one, and swapping them would still compile.
   */
  private final Provider<AdSdkProvider> googleAdSdkProvider;

  private final Provider<AdSdkProvider> melsadexAdSdkProvider;

  private final Provider<GetCountryForAdsUseCase> getCountryForAdsUseCaseProvider;

  public AdsModule_ProvideAdsManagerFactory(Provider<AdSdkProvider> googleAdSdkProvider,
      Provider<AdSdkProvider> melsadexAdSdkProvider,
      Provider<GetCountryForAdsUseCase> getCountryForAdsUseCaseProvider) {
    this.googleAdSdkProvider = googleAdSdkProvider;
    this.melsadexAdSdkProvider = melsadexAdSdkProvider;
    this.getCountryForAdsUseCaseProvider = getCountryForAdsUseCaseProvider;
  }

  @Override
  public AdsManager get() {
    return provideAdsManager(googleAdSdkProvider.get(), melsadexAdSdkProvider.get(), getCountryForAdsUseCaseProvider.get());
  }

  public static AdsModule_ProvideAdsManagerFactory create(
      Provider<AdSdkProvider> googleAdSdkProvider, Provider<AdSdkProvider> melsadexAdSdkProvider,
      Provider<GetCountryForAdsUseCase> getCountryForAdsUseCaseProvider) {
    return new AdsModule_ProvideAdsManagerFactory(googleAdSdkProvider, melsadexAdSdkProvider, getCountryForAdsUseCaseProvider);
  }

  public static AdsManager provideAdsManager(AdSdkProvider googleAdSdk, AdSdkProvider melsadexAdSdk,
      GetCountryForAdsUseCase gcfauc) {
    // Throws NullPointerException through Dagger's check if the module hands back null, instead of
    // passing null on to the injection site.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideAdsManager(googleAdSdk, melsadexAdSdk, gcfauc));
  }
}
