/*
 * Builds ActivateDplusFragmentAnalyticDelegateImpl instances from three providers: a coroutine
 * dispatcher holder, a page-tracking use case and an action-tracking use case. create wraps the
 * providers in a factory, and each get() call reads all three providers and passes their values to
 * newInstance. The type parameter T is only passed through to the delegate it builds.
 */
package com.dravirel.presentation.onboarding.dplusactivation;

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
public final class ActivateDplusFragmentAnalyticDelegateImpl_Factory<T> implements Factory<ActivateDplusFragmentAnalyticDelegateImpl<T>> {
  /**
   * Read on every get(), so whatever this provider returns decides whether instances share a
   * dispatcher holder.
   */
  public final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  public final Provider<TrackPageUseCase> trackPageUseCaseProvider;

  public final Provider<TrackActionUseCase> trackActionUseCaseProvider;

  public ActivateDplusFragmentAnalyticDelegateImpl_Factory(
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider) {
    this.dispatcherHolderProvider = dispatcherHolderProvider;
    this.trackPageUseCaseProvider = trackPageUseCaseProvider;
    this.trackActionUseCaseProvider = trackActionUseCaseProvider;
  }

  @Override
  public ActivateDplusFragmentAnalyticDelegateImpl<T> get() {
    // Has no caching: every call reads each provider again and builds a new delegate, so two calls
    // give two separate objects.
    return newInstance(dispatcherHolderProvider.get(), trackPageUseCaseProvider.get(), trackActionUseCaseProvider.get());
  }

  /**
   * Keeps only the providers and reads none of them here, so building the factory does no work
   * until get() is called.
   */
  public static <T> ActivateDplusFragmentAnalyticDelegateImpl_Factory<T> create(
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider) {
    return new ActivateDplusFragmentAnalyticDelegateImpl_Factory<T>(dispatcherHolderProvider, trackPageUseCaseProvider, trackActionUseCaseProvider);
  }

  /**
   * Builds the delegate directly from values the caller already holds, with no providers involved;
   * get() goes through this same path.
   */
  public static <T> ActivateDplusFragmentAnalyticDelegateImpl<T> newInstance(
      CoroutineDispatcherHolder dispatcherHolder, TrackPageUseCase trackPageUseCase,
      TrackActionUseCase trackActionUseCase) {
    return new ActivateDplusFragmentAnalyticDelegateImpl<T>(dispatcherHolder, trackPageUseCase, trackActionUseCase);
  }
}
