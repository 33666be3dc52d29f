/*
 * Builds PurchaseConfirmationAnalyticDelegateImpl instances through the Dagger Factory contract.
 * The three providers are stored once at construction, and each get() pulls a dispatcher holder, a
 * page-tracking use case and an action-tracking use case, then passes them to newInstance. The
 * type parameter T is never used here except to type the delegate it builds.
 */
package com.dravirel.presentation.iap;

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
public final class PurchaseConfirmationAnalyticDelegateImpl_Factory<T> implements Factory<PurchaseConfirmationAnalyticDelegateImpl<T>> {
  public final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  public final Provider<TrackPageUseCase> trackPageUseCaseProvider;

  public final Provider<TrackActionUseCase> trackActionUseCaseProvider;

  public PurchaseConfirmationAnalyticDelegateImpl_Factory(
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider) {
    this.dispatcherHolderProvider = dispatcherHolderProvider;
    this.trackPageUseCaseProvider = trackPageUseCaseProvider;
    this.trackActionUseCaseProvider = trackActionUseCaseProvider;
  }

  @Override
  public PurchaseConfirmationAnalyticDelegateImpl<T> get() {
    // Every call asks each provider again, so whether two delegates share a use case depends on
    // the providers' own scoping, not on this factory.
    return newInstance(dispatcherHolderProvider.get(), trackPageUseCaseProvider.get(), trackActionUseCaseProvider.get());
  }

  public static <T> PurchaseConfirmationAnalyticDelegateImpl_Factory<T> create(
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider) {
    // Only wraps the providers; nothing is resolved until get() runs.
    return new PurchaseConfirmationAnalyticDelegateImpl_Factory<T>(dispatcherHolderProvider, trackPageUseCaseProvider, trackActionUseCaseProvider);
  }

  public static <T> PurchaseConfirmationAnalyticDelegateImpl<T> newInstance(
      CoroutineDispatcherHolder dispatcherHolder, TrackPageUseCase trackPageUseCase,
      TrackActionUseCase trackActionUseCase) {
    // Argument order must match the delegate constructor, since callers with ready-made
    // dependencies build through this without any providers.
    return new PurchaseConfirmationAnalyticDelegateImpl<T>(dispatcherHolder, trackPageUseCase, trackActionUseCase);
  }
}
