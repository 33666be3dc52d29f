/*
 * Produces the Google AdSdkProvider for dependency injection. get() takes a Context, a
 * GoogleAdUnitDomainProvider and the current-locale domain use case from their providers and
 * passes them to AdsModule.INSTANCE.provideGoogleAdSdkHelper. No result is stored, so every get()
 * goes through the module again with freshly resolved inputs. The static create and provide
 * methods let callers either wire up the factory or call the module path directly.
 */
package com.dravirel.black.di.ads;

import android.content.Context;

import com.dravirel.black.ads.helpers.AdSdkProvider;
import com.dravirel.black.ads.helpers.google.GoogleAdUnitDomainProvider;
import com.dravirel.business.locale.usecases.GetDomainForCurrentLocaleUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvideGoogleAdSdkHelperFactory implements Factory<AdSdkProvider> {
  /**
   * Whatever Context the graph binds is forwarded as is; this class neither checks nor keeps it
   * beyond the provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GoogleAdUnitDomainProvider> googleAdUnitDomainProvider;

  private final Provider<GetDomainForCurrentLocaleUseCase> getDomainForCurrentLocaleUseCaseProvider;

  public AdsModule_ProvideGoogleAdSdkHelperFactory(Provider<Context> contextProvider,
      Provider<GoogleAdUnitDomainProvider> googleAdUnitDomainProvider,
      Provider<GetDomainForCurrentLocaleUseCase> getDomainForCurrentLocaleUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.googleAdUnitDomainProvider = googleAdUnitDomainProvider;
    this.getDomainForCurrentLocaleUseCaseProvider = getDomainForCurrentLocaleUseCaseProvider;
  }

  @Override
  public AdSdkProvider get() {
    return provideGoogleAdSdkHelper(contextProvider.get(), googleAdUnitDomainProvider.get(), getDomainForCurrentLocaleUseCaseProvider.get());
  }

  public static AdsModule_ProvideGoogleAdSdkHelperFactory create(Provider<Context> contextProvider,
      Provider<GoogleAdUnitDomainProvider> googleAdUnitDomainProvider,
      Provider<GetDomainForCurrentLocaleUseCase> getDomainForCurrentLocaleUseCaseProvider) {
    return new AdsModule_ProvideGoogleAdSdkHelperFactory(contextProvider, googleAdUnitDomainProvider, getDomainForCurrentLocaleUseCaseProvider);
  }

  public static AdSdkProvider provideGoogleAdSdkHelper(Context context,
      GoogleAdUnitDomainProvider googleAdUnitDomain, GetDomainForCurrentLocaleUseCase gdfcluc) {
    // Dagger checks the returned AdSdkProvider, and a null from the module becomes a
    // NullPointerException here rather than reaching the injection site.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideGoogleAdSdkHelper(context, googleAdUnitDomain, gdfcluc));
  }
}
