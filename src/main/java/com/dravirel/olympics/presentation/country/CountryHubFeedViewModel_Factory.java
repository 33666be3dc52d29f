/*
 * Builds CountryHubFeedViewModel for dependency injection from eight Providers, one per
 * constructor argument. Wiring code constructs this holder once via create. Each get then resolves
 * every provider, including the SavedStateHandle, and passes the results to newInstance, which
 * calls the ViewModel constructor. The only state is the set of final provider references, so each
 * get yields a new ViewModel.
 */
package com.dravirel.olympics.presentation.country;

import androidx.lifecycle.SavedStateHandle;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.tracking.TrackActionUseCase;
import com.dravirel.business.usecase.tracking.TrackPageUseCase;
import com.dravirel.business.usecase.user.GetUserUseCase;
import com.dravirel.commons.ErrorMapper;
import com.dravirel.olympics.business.usecase.country.GetOlympicsFavoriteCountryUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CountryHubFeedViewModel_Factory implements Factory<CountryHubFeedViewModel> {
  public final Provider<GetOlympicsFavoriteCountryUseCase> favoriteCountryUseCaseProvider;

  public final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  public final Provider<ErrorMapper> errorMapperProvider;

  public final Provider<GetUserUseCase> userUseCaseProvider;

  /**
   * The paging delegate comes through its own provider, so each ViewModel receives whatever
   * CountryHubFeedPagingDelegate that binding yields. ViewModels share one delegate only if the
   * binding itself hands back the same instance.
   */
  public final Provider<CountryHubFeedPagingDelegate> pagingDelegateProvider;

  public final Provider<TrackPageUseCase> trackPageUseCaseProvider;

  public final Provider<TrackActionUseCase> trackActionUseCaseProvider;

  /**
   * SavedStateHandle is the androidx holder of per-ViewModel saved state. Its provider is resolved
   * at the same moment as the other dependencies, so the handle must already be obtainable when
   * get runs.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The constructor and create take providers in the same order that newInstance and the ViewModel
   * constructor take their values. All eight types differ, so a swapped argument is a compile
   * error.
   */
  public CountryHubFeedViewModel_Factory(
      Provider<GetOlympicsFavoriteCountryUseCase> favoriteCountryUseCaseProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<GetUserUseCase> userUseCaseProvider,
      Provider<CountryHubFeedPagingDelegate> pagingDelegateProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.favoriteCountryUseCaseProvider = favoriteCountryUseCaseProvider;
    this.dispatcherHolderProvider = dispatcherHolderProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.pagingDelegateProvider = pagingDelegateProvider;
    this.trackPageUseCaseProvider = trackPageUseCaseProvider;
    this.trackActionUseCaseProvider = trackActionUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CountryHubFeedViewModel get() {
    // Eight provider lookups happen per call, in argument order. If any one throws, no ViewModel
    // is built and the values from earlier lookups are simply dropped.
    return newInstance(favoriteCountryUseCaseProvider.get(), dispatcherHolderProvider.get(), errorMapperProvider.get(), userUseCaseProvider.get(), pagingDelegateProvider.get(), trackPageUseCaseProvider.get(), trackActionUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static CountryHubFeedViewModel_Factory create(
      Provider<GetOlympicsFavoriteCountryUseCase> favoriteCountryUseCaseProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<GetUserUseCase> userUseCaseProvider,
      Provider<CountryHubFeedPagingDelegate> pagingDelegateProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CountryHubFeedViewModel_Factory(favoriteCountryUseCaseProvider, dispatcherHolderProvider, errorMapperProvider, userUseCaseProvider, pagingDelegateProvider, trackPageUseCaseProvider, trackActionUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Direct construction path for callers that already hold the eight dependencies. It adds no
   * checks and passes them through in constructor order.
   */
  public static CountryHubFeedViewModel newInstance(
      GetOlympicsFavoriteCountryUseCase favoriteCountryUseCase,
      CoroutineDispatcherHolder dispatcherHolder, ErrorMapper errorMapper,
      GetUserUseCase userUseCase, CountryHubFeedPagingDelegate pagingDelegate,
      TrackPageUseCase trackPageUseCase, TrackActionUseCase trackActionUseCase,
      SavedStateHandle savedStateHandle) {
    return new CountryHubFeedViewModel(favoriteCountryUseCase, dispatcherHolder, errorMapper, userUseCase, pagingDelegate, trackPageUseCase, trackActionUseCase, savedStateHandle);
  }
}
