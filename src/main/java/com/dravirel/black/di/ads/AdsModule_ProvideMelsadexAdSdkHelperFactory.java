/*
 * Supplies the Melsadex AdSdkProvider for dependency injection. It resolves a GetLocaleUseCase and a
 * MelsadexAdPlacementIdProvider and passes them to AdsModule.INSTANCE.provideMelsadexAdSdkHelper, with
 * no caching between get() calls.
 */
package com.dravirel.black.di.ads;

import com.dravirel.black.ads.helpers.AdSdkProvider;
import com.dravirel.black.ads.helpers.melsadex.MelsadexAdPlacementIdProvider;
import com.dravirel.business.usecase.storage.GetLocaleUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvideMelsadexAdSdkHelperFactory implements Factory<AdSdkProvider> {
  private final Provider<GetLocaleUseCase> getLocaleUseCaseProvider;

  /**
   * Supplies the MelsadexAdPlacementIdProvider that becomes the second argument to the module method.
   */
  private final Provider<MelsadexAdPlacementIdProvider> melsadexAdSdkProvider;

  public AdsModule_ProvideMelsadexAdSdkHelperFactory(
      Provider<GetLocaleUseCase> getLocaleUseCaseProvider,
      Provider<MelsadexAdPlacementIdProvider> melsadexAdSdkProvider) {
    this.getLocaleUseCaseProvider = getLocaleUseCaseProvider;
    this.melsadexAdSdkProvider = melsadexAdSdkProvider;
  }

  @Override
  public AdSdkProvider get() {
    return provideMelsadexAdSdkHelper(getLocaleUseCaseProvider.get(), melsadexAdSdkProvider.get());
  }

  public static AdsModule_ProvideMelsadexAdSdkHelperFactory create(
      Provider<GetLocaleUseCase> getLocaleUseCaseProvider,
      Provider<MelsadexAdPlacementIdProvider> melsadexAdSdkProvider) {
    return new AdsModule_ProvideMelsadexAdSdkHelperFactory(getLocaleUseCaseProvider, melsadexAdSdkProvider);
  }

  public static AdSdkProvider provideMelsadexAdSdkHelper(GetLocaleUseCase gluc,
      MelsadexAdPlacementIdProvider melsadexAdPlacementIdProvider) {
    // Dagger's check turns a null result from the module into a NullPointerException, so injected
    // AdSdkProvider values are never null.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideMelsadexAdSdkHelper(gluc, melsadexAdPlacementIdProvider));
  }
}
