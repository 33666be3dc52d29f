/*
 * Produces SportVideoHubFeedViewModel instances in the same way SportOverviewViewModel_Factory
 * produces its view model. It stores eight providers, reads every one of them on each get() call
 * and passes the values in constructor order to newInstance. newInstance then calls the view-model
 * constructor. The only difference in dependencies is the paging delegate:
 * WatchSportFeedPagingDelegate replaces SportOverviewFeedPagingDelegate. The analytics delegate
 * keeps the same PagedData<List<CardPosition>> type argument.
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
import com.dravirel.presentation.watch.sport.feed.data.WatchSportFeedPagingDelegate;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class SportVideoHubFeedViewModel_Factory implements Factory<SportVideoHubFeedViewModel> {
  private final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<GetUserUseCase> userUseCaseProvider;

  /**
   * Supplies WatchSportFeedPagingDelegate from the watch sport feed package. Changing this type
   * means changing the matching parameter of SportVideoHubFeedViewModel's constructor, newInstance
   * and create together.
   */
  private final Provider<WatchSportFeedPagingDelegate> pagingDelegateProvider;

  private final Provider<TrackPageUseCase> trackPageUseCaseProvider;

  private final Provider<TrackActionUseCase> trackActionUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Must carry exactly PagedData<List<CardPosition>> to satisfy the view-model constructor. A
   * delegate bound with another type argument would not be accepted here.
   */
  private final Provider<HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>>> hubTabAnalyticDelegateProvider;

  public SportVideoHubFeedViewModel_Factory(
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<GetUserUseCase> userUseCaseProvider,
      Provider<WatchSportFeedPagingDelegate> pagingDelegateProvider,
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
  public SportVideoHubFeedViewModel get() {
    // Reads all eight providers per call, so every call returns a separate view model. Any
    // provider that throws stops creation before the SportVideoHubFeedViewModel constructor is
    // reached.
    return newInstance(dispatcherHolderProvider.get(), errorMapperProvider.get(), userUseCaseProvider.get(), pagingDelegateProvider.get(), trackPageUseCaseProvider.get(), trackActionUseCaseProvider.get(), savedStateHandleProvider.get(), hubTabAnalyticDelegateProvider.get());
  }

  /**
   * Equivalent to the public constructor and reads no provider, so building the factory has no
   * side effects on the dependencies.
   */
  public static SportVideoHubFeedViewModel_Factory create(
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<GetUserUseCase> userUseCaseProvider,
      Provider<WatchSportFeedPagingDelegate> pagingDelegateProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>>> hubTabAnalyticDelegateProvider) {
    return new SportVideoHubFeedViewModel_Factory(dispatcherHolderProvider, errorMapperProvider, userUseCaseProvider, pagingDelegateProvider, trackPageUseCaseProvider, trackActionUseCaseProvider, savedStateHandleProvider, hubTabAnalyticDelegateProvider);
  }

  /**
   * Parameter order follows the SportVideoHubFeedViewModel constructor and the argument order used
   * in get(). Both must change together if the constructor's parameters change.
   */
  public static SportVideoHubFeedViewModel newInstance(CoroutineDispatcherHolder dispatcherHolder,
      ErrorMapper errorMapper, GetUserUseCase userUseCase,
      WatchSportFeedPagingDelegate pagingDelegate, TrackPageUseCase trackPageUseCase,
      TrackActionUseCase trackActionUseCase, SavedStateHandle savedStateHandle,
      HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>> hubTabAnalyticDelegate) {
    return new SportVideoHubFeedViewModel(dispatcherHolder, errorMapper, userUseCase, pagingDelegate, trackPageUseCase, trackActionUseCase, savedStateHandle, hubTabAnalyticDelegate);
  }
}
