/*
 * Builds ProductAnalyticDelegateImpl objects from three providers. Each get resolves the coroutine
 * dispatcher holder, the page tracking use case and the action tracking use case, in that order,
 * and passes them to newInstance, so every call returns a new delegate. Unlike
 * ViewModelAnalyticsDelegateImpl_Factory, the dispatcher holder comes first here. T is only
 * carried into the result type and is never bounded.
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
public final class ProductAnalyticDelegateImpl_Factory<T> implements Factory<ProductAnalyticDelegateImpl<T>> {
  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public final Provider<TrackPageUseCase> trackPageUseCaseProvider;

  public final Provider<TrackActionUseCase> trackActionUseCaseProvider;

  public ProductAnalyticDelegateImpl_Factory(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider) {
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.trackPageUseCaseProvider = trackPageUseCaseProvider;
    this.trackActionUseCaseProvider = trackActionUseCaseProvider;
  }

  @Override
  public ProductAnalyticDelegateImpl<T> get() {
    // Calls each provider once per get; if any of them throws, no delegate is created.
    return newInstance(coroutineDispatcherHolderProvider.get(), trackPageUseCaseProvider.get(), trackActionUseCaseProvider.get());
  }

  public static <T> ProductAnalyticDelegateImpl_Factory<T> create(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider) {
    // Static counterpart of the constructor, taking the providers in the same order; T is inferred
    // by the caller.
    return new ProductAnalyticDelegateImpl_Factory<T>(coroutineDispatcherHolderProvider, trackPageUseCaseProvider, trackActionUseCaseProvider);
  }

  public static <T> ProductAnalyticDelegateImpl<T> newInstance(
      CoroutineDispatcherHolder coroutineDispatcherHolder, TrackPageUseCase trackPageUseCase,
      TrackActionUseCase trackActionUseCase) {
    // The order here, with the dispatcher holder first, must match the ProductAnalyticDelegateImpl
    // constructor.
    return new ProductAnalyticDelegateImpl<T>(coroutineDispatcherHolder, trackPageUseCase, trackActionUseCase);
  }
}
