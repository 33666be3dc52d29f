/*
 * Builds LiveAndScheduleAnalyticDelegateImpl objects for Dagger. create stores three providers,
 * and each get call pulls a value from each provider and passes them to newInstance, which runs
 * the constructor. The type parameter T is only carried through to the delegate type; nothing here
 * restricts it.
 */
package com.dravirel.presentation.watch.schedule;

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
public final class LiveAndScheduleAnalyticDelegateImpl_Factory<T> implements Factory<LiveAndScheduleAnalyticDelegateImpl<T>> {
  /**
   * Providers are kept rather than values, so each get asks for dependencies again; whether they
   * are shared depends on their bindings, not on this factory.
   */
  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public final Provider<TrackPageUseCase> trackPageUseCaseProvider;

  public final Provider<TrackActionUseCase> trackActionUseCaseProvider;

  public LiveAndScheduleAnalyticDelegateImpl_Factory(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider) {
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.trackPageUseCaseProvider = trackPageUseCaseProvider;
    this.trackActionUseCaseProvider = trackActionUseCaseProvider;
  }

  @Override
  public LiveAndScheduleAnalyticDelegateImpl<T> get() {
    // Arguments follow the constructor's order: dispatcher holder, page tracking, action tracking.
    return newInstance(coroutineDispatcherHolderProvider.get(), trackPageUseCaseProvider.get(), trackActionUseCaseProvider.get());
  }

  /**
   * Static and generic, so the caller picks T when building the factory.
   */
  public static <T> LiveAndScheduleAnalyticDelegateImpl_Factory<T> create(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider) {
    return new LiveAndScheduleAnalyticDelegateImpl_Factory<T>(coroutineDispatcherHolderProvider, trackPageUseCaseProvider, trackActionUseCaseProvider);
  }

  /**
   * Lets callers construct a delegate directly from dependencies they already hold, without
   * providers.
   */
  public static <T> LiveAndScheduleAnalyticDelegateImpl<T> newInstance(
      CoroutineDispatcherHolder coroutineDispatcherHolder, TrackPageUseCase trackPageUseCase,
      TrackActionUseCase trackActionUseCase) {
    return new LiveAndScheduleAnalyticDelegateImpl<T>(coroutineDispatcherHolder, trackPageUseCase, trackActionUseCase);
  }
}
