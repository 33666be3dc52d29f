/*
 * Builds HomePageAnalyticsDelegateImpl from three providers: a coroutine dispatcher holder, a
 * page-tracking use case and an action-tracking use case. The component calls create once to
 * obtain the factory, and each later get() resolves the providers and constructs a new delegate.
 */
package com.dravirel.presentation.main.home;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomePageAnalyticsDelegateImpl_Factory implements Factory<HomePageAnalyticsDelegateImpl> {
  // The three providers are kept unresolved; nothing is fetched until get() runs.
  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public final Provider<TrackPageUseCase> trackPageUseCaseProvider;

  public final Provider<TrackActionUseCase> trackActionUseCaseProvider;

  public HomePageAnalyticsDelegateImpl_Factory(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider) {
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.trackPageUseCaseProvider = trackPageUseCaseProvider;
    this.trackActionUseCaseProvider = trackActionUseCaseProvider;
  }

  @Override
  public HomePageAnalyticsDelegateImpl get() {
    // Each call fetches all three dependencies in constructor order and returns a new delegate;
    // whether those dependencies are shared depends on their own providers.
    return newInstance(coroutineDispatcherHolderProvider.get(), trackPageUseCaseProvider.get(), trackActionUseCaseProvider.get());
  }

  public static HomePageAnalyticsDelegateImpl_Factory create(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider) {
    // Only stores the providers; no dependency is resolved here.
    return new HomePageAnalyticsDelegateImpl_Factory(coroutineDispatcherHolderProvider, trackPageUseCaseProvider, trackActionUseCaseProvider);
  }

  public static HomePageAnalyticsDelegateImpl newInstance(
      CoroutineDispatcherHolder coroutineDispatcherHolder, TrackPageUseCase trackPageUseCase,
      TrackActionUseCase trackActionUseCase) {
    // Argument order must match the HomePageAnalyticsDelegateImpl constructor; callers that
    // already hold instances can build a delegate without providers.
    return new HomePageAnalyticsDelegateImpl(coroutineDispatcherHolder, trackPageUseCase, trackActionUseCase);
  }
}
