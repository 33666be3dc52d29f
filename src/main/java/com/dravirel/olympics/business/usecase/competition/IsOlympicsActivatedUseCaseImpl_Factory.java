/*
 * Builds IsOlympicsActivatedUseCaseImpl objects for the dependency injection graph from four
 * providers: the Olympics remote config repository, the app config, the coroutine dispatcher
 * holder and the non-fatal exception tracker. The graph calls create once to wrap the providers.
 * Each get then pulls one value from every provider and passes them to newInstance, which calls
 * the use case constructor directly. The factory keeps no instance of its own, so every get call
 * returns a new use case.
 */
package com.dravirel.olympics.business.usecase.competition;

import com.dravirel.business.AppConfig;
import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.tracking.TrackNonFatalExceptionUseCase;
import com.dravirel.olympics.business.repository.remoteconfig.OlympicsRemoteConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata means the use case is unscoped, so no single instance is shared across
 * injections.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IsOlympicsActivatedUseCaseImpl_Factory implements Factory<IsOlympicsActivatedUseCaseImpl> {
  public final Provider<OlympicsRemoteConfigRepository> remoteConfigRepositoryProvider;

  public final Provider<AppConfig> appConfigProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public final Provider<TrackNonFatalExceptionUseCase> trackNonFatalExceptionUseCaseProvider;

  public IsOlympicsActivatedUseCaseImpl_Factory(
      Provider<OlympicsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<TrackNonFatalExceptionUseCase> trackNonFatalExceptionUseCaseProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.appConfigProvider = appConfigProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.trackNonFatalExceptionUseCaseProvider = trackNonFatalExceptionUseCaseProvider;
  }

  @Override
  public IsOlympicsActivatedUseCaseImpl get() {
    // Every provider is queried again on each call, so a provider that creates objects gives each
    // new use case its own dependencies.
    return newInstance(remoteConfigRepositoryProvider.get(), appConfigProvider.get(), coroutineDispatcherHolderProvider.get(), trackNonFatalExceptionUseCaseProvider.get());
  }

  public static IsOlympicsActivatedUseCaseImpl_Factory create(
      Provider<OlympicsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<TrackNonFatalExceptionUseCase> trackNonFatalExceptionUseCaseProvider) {
    return new IsOlympicsActivatedUseCaseImpl_Factory(remoteConfigRepositoryProvider, appConfigProvider, coroutineDispatcherHolderProvider, trackNonFatalExceptionUseCaseProvider);
  }

  /**
   * Lets callers build the use case without providers when the four dependencies are already at
   * hand; the arguments follow the constructor order exactly.
   */
  public static IsOlympicsActivatedUseCaseImpl newInstance(
      OlympicsRemoteConfigRepository remoteConfigRepository, AppConfig appConfig,
      CoroutineDispatcherHolder coroutineDispatcherHolder,
      TrackNonFatalExceptionUseCase trackNonFatalExceptionUseCase) {
    return new IsOlympicsActivatedUseCaseImpl(remoteConfigRepository, appConfig, coroutineDispatcherHolder, trackNonFatalExceptionUseCase);
  }
}
