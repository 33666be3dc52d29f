/*
 * Supplies FavoritesAnalyticDelegateImpl objects wired with a CoroutineDispatcherHolder and the
 * page and action tracking use cases. create stores the three providers, and get pulls one value
 * from each and passes them to newInstance. The type parameter T is only carried through to the
 * delegate, and nothing here reads or constrains it, so one factory class serves every T.
 */
package com.dravirel.presentation.userprofile.favorites.ui;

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
public final class FavoritesAnalyticDelegateImpl_Factory<T> implements Factory<FavoritesAnalyticDelegateImpl<T>> {
  public final Provider<CoroutineDispatcherHolder> holderProvider;

  public final Provider<TrackPageUseCase> trackPageUseCaseProvider;

  public final Provider<TrackActionUseCase> trackActionUseCaseProvider;

  public FavoritesAnalyticDelegateImpl_Factory(Provider<CoroutineDispatcherHolder> holderProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider) {
    this.holderProvider = holderProvider;
    this.trackPageUseCaseProvider = trackPageUseCaseProvider;
    this.trackActionUseCaseProvider = trackActionUseCaseProvider;
  }

  @Override
  public FavoritesAnalyticDelegateImpl<T> get() {
    // Dependencies are resolved on every call, in the holder, page, action order that newInstance
    // and the delegate constructor expect.
    return newInstance(holderProvider.get(), trackPageUseCaseProvider.get(), trackActionUseCaseProvider.get());
  }

  public static <T> FavoritesAnalyticDelegateImpl_Factory<T> create(
      Provider<CoroutineDispatcherHolder> holderProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider) {
    return new FavoritesAnalyticDelegateImpl_Factory<T>(holderProvider, trackPageUseCaseProvider, trackActionUseCaseProvider);
  }

  /**
   * Static and generic, so callers can build a delegate for a chosen T straight from dependencies
   * they already hold, without going through the providers.
   */
  public static <T> FavoritesAnalyticDelegateImpl<T> newInstance(CoroutineDispatcherHolder holder,
      TrackPageUseCase trackPageUseCase, TrackActionUseCase trackActionUseCase) {
    return new FavoritesAnalyticDelegateImpl<T>(holder, trackPageUseCase, trackActionUseCase);
  }
}
