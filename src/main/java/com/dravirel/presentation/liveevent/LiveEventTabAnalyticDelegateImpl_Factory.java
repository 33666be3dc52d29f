/*
 * Supplies LiveEventTabAnalyticDelegateImpl objects through the Dagger Factory contract. It keeps
 * providers for a coroutine dispatcher holder and the page and action tracking use cases, and
 * builds a fresh delegate on every get() by resolving all three. T only types the delegate; the
 * LiveEventCalendarResultsViewModel factory asks for it with T = Unit.
 */
package com.dravirel.presentation.liveevent;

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
public final class LiveEventTabAnalyticDelegateImpl_Factory<T> implements Factory<LiveEventTabAnalyticDelegateImpl<T>> {
  public final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  public final Provider<TrackPageUseCase> trackPageUseCaseProvider;

  public final Provider<TrackActionUseCase> trackActionUseCaseProvider;

  public LiveEventTabAnalyticDelegateImpl_Factory(
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider) {
    this.dispatcherHolderProvider = dispatcherHolderProvider;
    this.trackPageUseCaseProvider = trackPageUseCaseProvider;
    this.trackActionUseCaseProvider = trackActionUseCaseProvider;
  }

  @Override
  public LiveEventTabAnalyticDelegateImpl<T> get() {
    // The providers are asked in constructor order on each call, so the built delegate is only as
    // shared as the providers are scoped.
    return newInstance(dispatcherHolderProvider.get(), trackPageUseCaseProvider.get(), trackActionUseCaseProvider.get());
  }

  public static <T> LiveEventTabAnalyticDelegateImpl_Factory<T> create(
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider) {
    // Pure wrapper around the constructor; no dependency is resolved here.
    return new LiveEventTabAnalyticDelegateImpl_Factory<T>(dispatcherHolderProvider, trackPageUseCaseProvider, trackActionUseCaseProvider);
  }

  public static <T> LiveEventTabAnalyticDelegateImpl<T> newInstance(
      CoroutineDispatcherHolder dispatcherHolder, TrackPageUseCase trackPageUseCase,
      TrackActionUseCase trackActionUseCase) {
    // Also usable directly with ready instances, skipping providers; the argument order mirrors
    // the delegate's constructor.
    return new LiveEventTabAnalyticDelegateImpl<T>(dispatcherHolder, trackPageUseCase, trackActionUseCase);
  }
}
