/*
 * Builds OlympicsInitializerTrackerUseCaseImpl objects from the Android Application, an action
 * tracking use case and network utilities. get resolves the three providers and forwards them to
 * newInstance, which calls the constructor.
 */
package com.dravirel.olympics.business.usecase.init;

import android.app.Application;

import com.dravirel.business.usecase.tracking.TrackActionUseCase;
import com.dravirel.commons.NetworkUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata marks the type as a singleton. This factory still creates a new object on
 * each get, so keeping one instance is left to whatever wraps the factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OlympicsInitializerTrackerUseCaseImpl_Factory implements Factory<OlympicsInitializerTrackerUseCaseImpl> {
  public final Provider<Application> applicationProvider;

  public final Provider<TrackActionUseCase> trackActionUseCaseProvider;

  public final Provider<NetworkUtils> networkUtilsProvider;

  public OlympicsInitializerTrackerUseCaseImpl_Factory(Provider<Application> applicationProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.applicationProvider = applicationProvider;
    this.trackActionUseCaseProvider = trackActionUseCaseProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public OlympicsInitializerTrackerUseCaseImpl get() {
    // The Application comes in as a dependency rather than through a static accessor, so it must
    // be bound in the graph.
    return newInstance(applicationProvider.get(), trackActionUseCaseProvider.get(), networkUtilsProvider.get());
  }

  public static OlympicsInitializerTrackerUseCaseImpl_Factory create(
      Provider<Application> applicationProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new OlympicsInitializerTrackerUseCaseImpl_Factory(applicationProvider, trackActionUseCaseProvider, networkUtilsProvider);
  }

  /**
   * Builds the tracker directly from an Application, tracking use case and network utilities.
   */
  public static OlympicsInitializerTrackerUseCaseImpl newInstance(Application application,
      TrackActionUseCase trackActionUseCase, NetworkUtils networkUtils) {
    return new OlympicsInitializerTrackerUseCaseImpl(application, trackActionUseCase, networkUtils);
  }
}
