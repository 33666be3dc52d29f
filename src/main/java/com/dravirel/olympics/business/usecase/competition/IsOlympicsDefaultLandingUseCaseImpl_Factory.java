/*
 * Builds IsOlympicsDefaultLandingUseCaseImpl objects for the dependency injection graph. It draws
 * on the Olympics remote config repository, the dedicated-competition activation use case, the
 * non-fatal exception tracker and the app config. create stores the four providers, get resolves
 * one value from each and forwards them to newInstance, and newInstance calls the constructor. No
 * instance is cached here, so each get call builds a new object.
 */
package com.dravirel.olympics.business.usecase.competition;

import com.dravirel.business.AppConfig;
import com.dravirel.business.usecase.competition.IsDedicatedCompetitionActivatedUseCase;
import com.dravirel.business.usecase.tracking.TrackNonFatalExceptionUseCase;
import com.dravirel.olympics.business.repository.remoteconfig.OlympicsRemoteConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so the graph creates a new use case wherever one is injected.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IsOlympicsDefaultLandingUseCaseImpl_Factory implements Factory<IsOlympicsDefaultLandingUseCaseImpl> {
  public final Provider<OlympicsRemoteConfigRepository> remoteConfigRepositoryProvider;

  /**
   * Supplies another use case rather than a repository, so building this object also builds or
   * fetches that use case through its own provider.
   */
  public final Provider<IsDedicatedCompetitionActivatedUseCase> isDedicatedCompetitionActivatedUseCaseProvider;

  public final Provider<TrackNonFatalExceptionUseCase> trackNonFatalExceptionUseCaseProvider;

  public final Provider<AppConfig> appConfigProvider;

  public IsOlympicsDefaultLandingUseCaseImpl_Factory(
      Provider<OlympicsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<IsDedicatedCompetitionActivatedUseCase> isDedicatedCompetitionActivatedUseCaseProvider,
      Provider<TrackNonFatalExceptionUseCase> trackNonFatalExceptionUseCaseProvider,
      Provider<AppConfig> appConfigProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.isDedicatedCompetitionActivatedUseCaseProvider = isDedicatedCompetitionActivatedUseCaseProvider;
    this.trackNonFatalExceptionUseCaseProvider = trackNonFatalExceptionUseCaseProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public IsOlympicsDefaultLandingUseCaseImpl get() {
    // The argument order here puts the app config last, unlike the activation factory. Each value
    // must stay in the slot matching its constructor parameter.
    return newInstance(remoteConfigRepositoryProvider.get(), isDedicatedCompetitionActivatedUseCaseProvider.get(), trackNonFatalExceptionUseCaseProvider.get(), appConfigProvider.get());
  }

  public static IsOlympicsDefaultLandingUseCaseImpl_Factory create(
      Provider<OlympicsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<IsDedicatedCompetitionActivatedUseCase> isDedicatedCompetitionActivatedUseCaseProvider,
      Provider<TrackNonFatalExceptionUseCase> trackNonFatalExceptionUseCaseProvider,
      Provider<AppConfig> appConfigProvider) {
    return new IsOlympicsDefaultLandingUseCaseImpl_Factory(remoteConfigRepositoryProvider, isDedicatedCompetitionActivatedUseCaseProvider, trackNonFatalExceptionUseCaseProvider, appConfigProvider);
  }

  /**
   * Direct constructor call for code that already holds the dependencies, such as tests; it skips
   * the providers entirely.
   */
  public static IsOlympicsDefaultLandingUseCaseImpl newInstance(
      OlympicsRemoteConfigRepository remoteConfigRepository,
      IsDedicatedCompetitionActivatedUseCase isDedicatedCompetitionActivatedUseCase,
      TrackNonFatalExceptionUseCase trackNonFatalExceptionUseCase, AppConfig appConfig) {
    return new IsOlympicsDefaultLandingUseCaseImpl(remoteConfigRepository, isDedicatedCompetitionActivatedUseCase, trackNonFatalExceptionUseCase, appConfig);
  }
}
