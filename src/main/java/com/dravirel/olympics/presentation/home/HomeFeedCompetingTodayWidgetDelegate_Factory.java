/*
 * Supplies HomeFeedCompetingTodayWidgetDelegate objects to Dagger using a Provider each for the
 * dispatcher holder, the user use case and the competing-today fetch helper. get() resolves all
 * three providers and hands the results to newInstance, which calls the constructor. create() only
 * wraps the providers in a new factory and resolves nothing.
 */
package com.dravirel.olympics.presentation.home;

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
public final class HomeFeedCompetingTodayWidgetDelegate_Factory implements Factory<HomeFeedCompetingTodayWidgetDelegate> {
  // The three provider fields are final and set only in the constructor, so a factory instance
  // keeps the same wiring for its whole life.
  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public final Provider<GetUserUseCase> userUseCaseProvider;

  public final Provider<FetchCompetingTodayEventsHelper> fetchCompetingTodayEventsHelperProvider;

  public HomeFeedCompetingTodayWidgetDelegate_Factory(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<FetchCompetingTodayEventsHelper> fetchCompetingTodayEventsHelperProvider) {
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.fetchCompetingTodayEventsHelperProvider = fetchCompetingTodayEventsHelperProvider;
  }

  @Override
  public HomeFeedCompetingTodayWidgetDelegate get() {
    // Each call resolves every provider again and always constructs a new delegate. Two get()
    // calls therefore return two distinct objects, though they share dependencies if a provider
    // hands back the same instance.
    return newInstance(coroutineDispatcherHolderProvider.get(), userUseCaseProvider.get(), fetchCompetingTodayEventsHelperProvider.get());
  }

  public static HomeFeedCompetingTodayWidgetDelegate_Factory create(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<FetchCompetingTodayEventsHelper> fetchCompetingTodayEventsHelperProvider) {
    return new HomeFeedCompetingTodayWidgetDelegate_Factory(coroutineDispatcherHolderProvider, userUseCaseProvider, fetchCompetingTodayEventsHelperProvider);
  }

  // Argument order must match the delegate's constructor: dispatcher holder, user use case, then
  // fetch helper.
  public static HomeFeedCompetingTodayWidgetDelegate newInstance(
      CoroutineDispatcherHolder coroutineDispatcherHolder, GetUserUseCase userUseCase,
      FetchCompetingTodayEventsHelper fetchCompetingTodayEventsHelper) {
    return new HomeFeedCompetingTodayWidgetDelegate(coroutineDispatcherHolder, userUseCase, fetchCompetingTodayEventsHelper);
  }
}
