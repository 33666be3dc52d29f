/*
 * Makes ViewModelAnalyticsDelegateImpl objects from three providers: page tracking, action
 * tracking and the coroutine dispatcher holder. Each get resolves all three and passes them to
 * newInstance, so every call returns a new delegate. The type parameter T is carried through to
 * the delegate type only; it has no bound, and no value of it is ever created here.
 */
package com.dravirel.presentation.hubpage.sport;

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
public final class ViewModelAnalyticsDelegateImpl_Factory<T> implements Factory<ViewModelAnalyticsDelegateImpl<T>> {
  public final Provider<TrackPageUseCase> trackPageUseCaseProvider;

  public final Provider<TrackActionUseCase> trackActionUseCaseProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public ViewModelAnalyticsDelegateImpl_Factory(
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.trackPageUseCaseProvider = trackPageUseCaseProvider;
    this.trackActionUseCaseProvider = trackActionUseCaseProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public ViewModelAnalyticsDelegateImpl<T> get() {
    // Each provider is called once per get, in the same order as the constructor parameters.
    return newInstance(trackPageUseCaseProvider.get(), trackActionUseCaseProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  /**
   * Static counterpart of the constructor; T is inferred from where the result is used.
   */
  public static <T> ViewModelAnalyticsDelegateImpl_Factory<T> create(
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new ViewModelAnalyticsDelegateImpl_Factory<T>(trackPageUseCaseProvider, trackActionUseCaseProvider, coroutineDispatcherHolderProvider);
  }

  public static <T> ViewModelAnalyticsDelegateImpl<T> newInstance(TrackPageUseCase trackPageUseCase,
      TrackActionUseCase trackActionUseCase, CoroutineDispatcherHolder coroutineDispatcherHolder) {
    // Page use case, then action use case, then dispatcher holder; this order must match the
    // delegate constructor.
    return new ViewModelAnalyticsDelegateImpl<T>(trackPageUseCase, trackActionUseCase, coroutineDispatcherHolder);
  }
}
