/*
 * Assembles an InitializeAdsUseCase for dependency injection from six dependencies: the
 * AdsManager, AdConfigHelper, RemoteConfigRepository, OutbrainConfig, an Android Context and a
 * CoroutineDispatcherHolder. get() resolves each one from its provider and hands all six to
 * AdsModule.INSTANCE.provideInitializeAdsUseCase, and Dagger checks that result for null. The
 * factory stores only the providers and never a built use case, so each get() makes a new call
 * into the module.
 */
package com.dravirel.black.di.ads;

import android.content.Context;

import com.dravirel.black.ads.AdConfigHelper;
import com.dravirel.black.ads.AdsManager;
import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.repository.remoteconfig.RemoteConfigRepository;
import com.dravirel.business.usecase.InitializeAdsUseCase;
import com.dravirel.business.usecase.ads.OutbrainConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvideInitializeAdsUseCaseFactory implements Factory<InitializeAdsUseCase> {
  /**
   * Each field is a provider rather than the value itself, so a dependency is resolved only when
   * get() runs, not when the factory is built.
   */
  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<AdConfigHelper> adConfigHelperProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<OutbrainConfig> outbrainConfigProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  public AdsModule_ProvideInitializeAdsUseCaseFactory(
      Provider<AdsManager> adsManagerProvider, Provider<AdConfigHelper> adConfigHelperProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<OutbrainConfig> outbrainConfigProvider, Provider<Context> contextProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider) {
    this.adsManagerProvider = adsManagerProvider;
    this.adConfigHelperProvider = adConfigHelperProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.outbrainConfigProvider = outbrainConfigProvider;
    this.contextProvider = contextProvider;
    this.dispatcherHolderProvider = dispatcherHolderProvider;
  }

  @Override
  public InitializeAdsUseCase get() {
    // The six providers are called in parameter order, from AdsManager to the dispatcher holder.
    // Every argument has a different type, so a mixed-up order fails to compile instead of passing
    // wrong values.
    return provideInitializeAdsUseCase(adsManagerProvider.get(), adConfigHelperProvider.get(), remoteConfigRepositoryProvider.get(), outbrainConfigProvider.get(), contextProvider.get(), dispatcherHolderProvider.get());
  }

  /**
   * Static entry point for wiring. It only stores the six providers and resolves none of them.
   */
  public static AdsModule_ProvideInitializeAdsUseCaseFactory create(
      Provider<AdsManager> adsManagerProvider, Provider<AdConfigHelper> adConfigHelperProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<OutbrainConfig> outbrainConfigProvider, Provider<Context> contextProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider) {
    return new AdsModule_ProvideInitializeAdsUseCaseFactory(adsManagerProvider, adConfigHelperProvider, remoteConfigRepositoryProvider, outbrainConfigProvider, contextProvider, dispatcherHolderProvider);
  }

  public static InitializeAdsUseCase provideInitializeAdsUseCase(AdsManager adsManager,
      AdConfigHelper adConfigHelper, RemoteConfigRepository remoteConfigRepository,
      OutbrainConfig outbrainConfig, Context context, CoroutineDispatcherHolder dispatcherHolder) {
    // A null from the module method makes Dagger's check throw NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideInitializeAdsUseCase(adsManager, adConfigHelper, remoteConfigRepository, outbrainConfig, context, dispatcherHolder));
  }
}
