/*
 * Supplies CountryVideoHubFeedViewModel instances for Dagger. The constructor, or create, keeps
 * eight providers, one per view model dependency: the favorite-country and user use cases, the
 * paging delegate, the page and action tracking use cases, a coroutine dispatcher holder, an error
 * mapper and a SavedStateHandle. Each get call resolves all eight in a fixed order and forwards
 * them to newInstance, which calls the view model constructor with the same order. Nothing is
 * resolved before get runs.
 */
package com.dravirel.olympics.presentation.country.video;

import androidx.lifecycle.SavedStateHandle;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.tracking.TrackActionUseCase;
import com.dravirel.business.usecase.tracking.TrackPageUseCase;
import com.dravirel.business.usecase.user.GetUserUseCase;
import com.dravirel.commons.ErrorMapper;
import com.dravirel.olympics.business.usecase.country.GetOlympicsFavoriteCountryUseCase;
import com.dravirel.olympics.presentation.country.video.data.CountryVideoHubFeedPagingDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CountryVideoHubFeedViewModel_Factory implements Factory<CountryVideoHubFeedViewModel> {
  /**
   * Every field is public and final. It is set once in the constructor and read again on each get
   * call, never reassigned.
   */
  public final Provider<GetOlympicsFavoriteCountryUseCase> getOlympicsFavoriteCountryUseCaseProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public final Provider<ErrorMapper> errorMapperProvider;

  public final Provider<GetUserUseCase> getUserUseCaseProvider;

  public final Provider<CountryVideoHubFeedPagingDelegate> pagingDelegateProvider;

  public final Provider<TrackPageUseCase> trackPageUseCaseProvider;

  public final Provider<TrackActionUseCase> trackActionUseCaseProvider;

  /**
   * Read like the others only when get runs, so each new view model receives whatever handle this
   * provider returns at that moment.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public CountryVideoHubFeedViewModel_Factory(
      Provider<GetOlympicsFavoriteCountryUseCase> getOlympicsFavoriteCountryUseCaseProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<CountryVideoHubFeedPagingDelegate> pagingDelegateProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getOlympicsFavoriteCountryUseCaseProvider = getOlympicsFavoriteCountryUseCaseProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.pagingDelegateProvider = pagingDelegateProvider;
    this.trackPageUseCaseProvider = trackPageUseCaseProvider;
    this.trackActionUseCaseProvider = trackActionUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CountryVideoHubFeedViewModel get() {
    // Dependencies are fetched left to right. A provider that throws aborts creation before the
    // view model constructor runs. Nothing is cached here, so two calls give two separate view
    // model objects, even if some of their dependencies are shared by the providers' bindings.
    return newInstance(getOlympicsFavoriteCountryUseCaseProvider.get(), coroutineDispatcherHolderProvider.get(), errorMapperProvider.get(), getUserUseCaseProvider.get(), pagingDelegateProvider.get(), trackPageUseCaseProvider.get(), trackActionUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers. It calls none of them, so building
   * this factory has no side effects and resolves no dependency.
   */
  public static CountryVideoHubFeedViewModel_Factory create(
      Provider<GetOlympicsFavoriteCountryUseCase> getOlympicsFavoriteCountryUseCaseProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<CountryVideoHubFeedPagingDelegate> pagingDelegateProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CountryVideoHubFeedViewModel_Factory(getOlympicsFavoriteCountryUseCaseProvider, coroutineDispatcherHolderProvider, errorMapperProvider, getUserUseCaseProvider, pagingDelegateProvider, trackPageUseCaseProvider, trackActionUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Used by get and usable on its own with ready-made values. It adds no checks of its own, so a
   * null argument goes straight to the view model constructor unchanged.
   */
  public static CountryVideoHubFeedViewModel newInstance(
      GetOlympicsFavoriteCountryUseCase getOlympicsFavoriteCountryUseCase,
      CoroutineDispatcherHolder coroutineDispatcherHolder, ErrorMapper errorMapper,
      GetUserUseCase getUserUseCase, CountryVideoHubFeedPagingDelegate pagingDelegate,
      TrackPageUseCase trackPageUseCase, TrackActionUseCase trackActionUseCase,
      SavedStateHandle savedStateHandle) {
    return new CountryVideoHubFeedViewModel(getOlympicsFavoriteCountryUseCase, coroutineDispatcherHolder, errorMapper, getUserUseCase, pagingDelegate, trackPageUseCase, trackActionUseCase, savedStateHandle);
  }
}
