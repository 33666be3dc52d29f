/*
 * Supplies WatchOverviewCompetingTodayWidgetDelegate instances to Dagger from three providers: a
 * coroutine dispatcher holder, the user use case and the competing-today events helper. The
 * factory only stores the providers. get() resolves them in that order and passes the values to
 * newInstance, which calls the constructor, so each get() returns a new delegate. create is the
 * static wiring entry, and newInstance is the path for callers that already hold the three
 * dependencies.
 */
package com.dravirel.olympics.presentation.watch.overview.ui;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.user.GetUserUseCase;
import com.dravirel.olympics.presentation.competingtoday.FetchCompetingTodayEventsHelper;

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
public final class WatchOverviewCompetingTodayWidgetDelegate_Factory implements Factory<WatchOverviewCompetingTodayWidgetDelegate> {
  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public final Provider<GetUserUseCase> getUserUseCaseProvider;

  // Held as a Provider so the helper is obtained only when a delegate is actually built.
  public final Provider<FetchCompetingTodayEventsHelper> fetchCompetingTodayEventsHelperProvider;

  // No validation here; a null provider surfaces as a NullPointerException on the first get().
  public WatchOverviewCompetingTodayWidgetDelegate_Factory(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<FetchCompetingTodayEventsHelper> fetchCompetingTodayEventsHelperProvider) {
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.fetchCompetingTodayEventsHelperProvider = fetchCompetingTodayEventsHelperProvider;
  }

  @Override
  public WatchOverviewCompetingTodayWidgetDelegate get() {
    // Evaluated left to right, dispatcher holder first and helper last; if an earlier provider
    // throws, the later ones are not called and no delegate is created.
    return newInstance(coroutineDispatcherHolderProvider.get(), getUserUseCaseProvider.get(), fetchCompetingTodayEventsHelperProvider.get());
  }

  public static WatchOverviewCompetingTodayWidgetDelegate_Factory create(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<FetchCompetingTodayEventsHelper> fetchCompetingTodayEventsHelperProvider) {
    return new WatchOverviewCompetingTodayWidgetDelegate_Factory(coroutineDispatcherHolderProvider, getUserUseCaseProvider, fetchCompetingTodayEventsHelperProvider);
  }

  // Builds the delegate straight from ready instances, bypassing the providers; argument order
  // must match the constructor.
  public static WatchOverviewCompetingTodayWidgetDelegate newInstance(
      CoroutineDispatcherHolder coroutineDispatcherHolder, GetUserUseCase getUserUseCase,
      FetchCompetingTodayEventsHelper fetchCompetingTodayEventsHelper) {
    return new WatchOverviewCompetingTodayWidgetDelegate(coroutineDispatcherHolder, getUserUseCase, fetchCompetingTodayEventsHelper);
  }
}
