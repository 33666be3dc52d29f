/*
 * Produces SportOverviewViewModel instances from eight providers. The constructor or create stores
 * them; get() reads each one and forwards the values to newInstance, which calls the view-model
 * constructor. The paging dependency is SportOverviewFeedPagingDelegate. The analytics delegate is
 * typed for PagedData<List<CardPosition>>, matching the view model's constructor parameter.
 */
package com.dravirel.presentation.hubpage.sport;

import androidx.lifecycle.SavedStateHandle;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.model.CardPosition;
import com.dravirel.business.model.PagedData;
import com.dravirel.business.usecase.tracking.TrackActionUseCase;
import com.dravirel.business.usecase.tracking.TrackPageUseCase;
import com.dravirel.business.usecase.user.GetUserUseCase;
import com.dravirel.commons.ErrorMapper;
import com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class SportOverviewViewModel_Factory implements Factory<SportOverviewViewModel> {
  private final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<GetUserUseCase> userUseCaseProvider;

  /**
   * This is the one constructor dependency in which this factory differs from
   * SportVideoHubFeedViewModel_Factory, which takes WatchSportFeedPagingDelegate instead.
   */
  private final Provider<SportOverviewFeedPagingDelegate> pagingDelegateProvider;

  private final Provider<TrackPageUseCase> trackPageUseCaseProvider;

  private final Provider<TrackActionUseCase> trackActionUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The type argument PagedData<List<CardPosition>> must match the delegate parameter of the
   * view-model constructor exactly. Providers with different generic types are not interchangeable
   * at compile time.
   */
  private final Provider<HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>>> hubTabAnalyticDelegateProvider;

  public SportOverviewViewModel_Factory(
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<GetUserUseCase> userUseCaseProvider,
      Provider<SportOverviewFeedPagingDelegate> pagingDelegateProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>>> hubTabAnalyticDelegateProvider) {
    this.dispatcherHolderProvider = dispatcherHolderProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.pagingDelegateProvider = pagingDelegateProvider;
    this.trackPageUseCaseProvider = trackPageUseCaseProvider;
    this.trackActionUseCaseProvider = trackActionUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.hubTabAnalyticDelegateProvider = hubTabAnalyticDelegateProvider;
  }

  @Override
  public SportOverviewViewModel get() {
    // Resolves all eight providers on every call, in constructor parameter order, so each call
    // builds a new view model. An exception from any provider aborts creation before the
    // constructor runs.
    return newInstance(dispatcherHolderProvider.get(), errorMapperProvider.get(), userUseCaseProvider.get(), pagingDelegateProvider.get(), trackPageUseCaseProvider.get(), trackActionUseCaseProvider.get(), savedStateHandleProvider.get(), hubTabAnalyticDelegateProvider.get());
  }

  /**
   * Same effect as the public constructor; no provider is read until get() is called.
   */
  public static SportOverviewViewModel_Factory create(
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<GetUserUseCase> userUseCaseProvider,
      Provider<SportOverviewFeedPagingDelegate> pagingDelegateProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>>> hubTabAnalyticDelegateProvider) {
    return new SportOverviewViewModel_Factory(dispatcherHolderProvider, errorMapperProvider, userUseCaseProvider, pagingDelegateProvider, trackPageUseCaseProvider, trackActionUseCaseProvider, savedStateHandleProvider, hubTabAnalyticDelegateProvider);
  }

  /**
   * Lets a caller that already has the dependencies build the view model directly. Its parameter
   * order must stay in step with the SportOverviewViewModel constructor and with get().
   * TrackPageUseCase and TrackActionUseCase are distinct types, so swapping them fails to compile
   * rather than wiring them wrongly.
   */
  public static SportOverviewViewModel newInstance(CoroutineDispatcherHolder dispatcherHolder,
      ErrorMapper errorMapper, GetUserUseCase userUseCase,
      SportOverviewFeedPagingDelegate pagingDelegate, TrackPageUseCase trackPageUseCase,
      TrackActionUseCase trackActionUseCase, SavedStateHandle savedStateHandle,
      HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>> hubTabAnalyticDelegate) {
    return new SportOverviewViewModel(dispatcherHolder, errorMapper, userUseCase, pagingDelegate, trackPageUseCase, trackActionUseCase, savedStateHandle, hubTabAnalyticDelegate);
  }
}
