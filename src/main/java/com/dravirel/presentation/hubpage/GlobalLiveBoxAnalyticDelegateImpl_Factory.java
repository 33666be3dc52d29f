/*
 * Builds GlobalLiveBoxAnalyticDelegateImpl objects for dependency injection. It keeps providers
 * for a dispatcher holder and for page and action tracking use cases. On each get() it pulls one
 * value from every provider and passes them to the constructor. The type parameter T is passed
 * through unchanged, and nothing here limits it.
 */
package com.dravirel.presentation.hubpage;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.tracking.TrackActionUseCase;
import com.dravirel.business.usecase.tracking.TrackPageUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GlobalLiveBoxAnalyticDelegateImpl_Factory<T> implements Factory<GlobalLiveBoxAnalyticDelegateImpl<T>> {
  /**
   * Provider fields are kept, not resolved values, so each get() asks them again.
   */
  public final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  public final Provider<TrackPageUseCase> trackPageUseCaseProvider;

  public final Provider<TrackActionUseCase> trackActionUseCaseProvider;

  public GlobalLiveBoxAnalyticDelegateImpl_Factory(
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider) {
    this.dispatcherHolderProvider = dispatcherHolderProvider;
    this.trackPageUseCaseProvider = trackPageUseCaseProvider;
    this.trackActionUseCaseProvider = trackActionUseCaseProvider;
  }

  /**
   * Returns a new delegate on every call; whether the three dependencies are shared depends only
   * on what the providers return.
   */
  @Override
  public GlobalLiveBoxAnalyticDelegateImpl<T> get() {
    return newInstance(dispatcherHolderProvider.get(), trackPageUseCaseProvider.get(), trackActionUseCaseProvider.get());
  }

  /**
   * Static builder that lets T be inferred at the call site instead of being written on the
   * constructor.
   */
  public static <T> GlobalLiveBoxAnalyticDelegateImpl_Factory<T> create(
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider) {
    return new GlobalLiveBoxAnalyticDelegateImpl_Factory<T>(dispatcherHolderProvider, trackPageUseCaseProvider, trackActionUseCaseProvider);
  }

  /**
   * Builds the delegate directly from ready dependencies and skips the providers, for example when
   * wiring by hand.
   */
  public static <T> GlobalLiveBoxAnalyticDelegateImpl<T> newInstance(
      CoroutineDispatcherHolder dispatcherHolder, TrackPageUseCase trackPageUseCase,
      TrackActionUseCase trackActionUseCase) {
    return new GlobalLiveBoxAnalyticDelegateImpl<T>(dispatcherHolder, trackPageUseCase, trackActionUseCase);
  }
}
