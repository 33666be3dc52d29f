/*
 * Builds a FamilyVideoHubFeedViewModel from eight dependencies, each held as a Provider. The
 * constructor or create stores them. get draws one instance from each provider and passes them to
 * newInstance, which calls the view model constructor. Unlike the competition video factory it
 * takes no CompetitionInfoMapper, and the other providers keep the same relative order. The
 * provider references are final and set once, so the same factory can produce any number of view
 * models.
 */
package com.dravirel.presentation.hubpage.family;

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

public final class FamilyVideoHubFeedViewModel_Factory implements Factory<FamilyVideoHubFeedViewModel> {
  private final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<GetUserUseCase> userUseCaseProvider;

  /**
   * This provider supplies the family paging delegate. Apart from the missing mapper, it is the
   * only type that differs from the competition factory's list.
   */
  private final Provider<FamilyVideoHubFeedPagingDelegate> pagingDelegateProvider;

  private final Provider<TrackPageUseCase> trackPageUseCaseProvider;

  private final Provider<TrackActionUseCase> trackActionUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The generic type must match the view model's constructor parameter exactly, or newInstance
   * will not compile.
   */
  private final Provider<HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>>> hubTabAnalyticDelegateProvider;

  public FamilyVideoHubFeedViewModel_Factory(
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<GetUserUseCase> userUseCaseProvider,
      Provider<FamilyVideoHubFeedPagingDelegate> pagingDelegateProvider,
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
  public FamilyVideoHubFeedViewModel get() {
    // Every provider is called on each call to get, in constructor order. If any of them throws,
    // the providers after it are not called and no view model is created.
    return newInstance(dispatcherHolderProvider.get(), errorMapperProvider.get(), userUseCaseProvider.get(), pagingDelegateProvider.get(), trackPageUseCaseProvider.get(), trackActionUseCaseProvider.get(), savedStateHandleProvider.get(), hubTabAnalyticDelegateProvider.get());
  }

  /**
   * This behaves the same as calling the constructor. The providers are stored unchecked, so a
   * null one shows up only as a NullPointerException inside get.
   */
  public static FamilyVideoHubFeedViewModel_Factory create(
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<GetUserUseCase> userUseCaseProvider,
      Provider<FamilyVideoHubFeedPagingDelegate> pagingDelegateProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>>> hubTabAnalyticDelegateProvider) {
    return new FamilyVideoHubFeedViewModel_Factory(dispatcherHolderProvider, errorMapperProvider, userUseCaseProvider, pagingDelegateProvider, trackPageUseCaseProvider, trackActionUseCaseProvider, savedStateHandleProvider, hubTabAnalyticDelegateProvider);
  }

  public static FamilyVideoHubFeedViewModel newInstance(
      CoroutineDispatcherHolder dispatcherHolder, ErrorMapper errorMapper,
      GetUserUseCase userUseCase, FamilyVideoHubFeedPagingDelegate pagingDelegate,
      TrackPageUseCase trackPageUseCase, TrackActionUseCase trackActionUseCase,
      SavedStateHandle savedStateHandle,
      HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>> hubTabAnalyticDelegate) {
    // newInstance can be used without providers, for example to build the view model by hand with
    // stub dependencies. The argument order is the view model constructor's, so changing that
    // constructor means updating this call, the fields and get together.
    return new FamilyVideoHubFeedViewModel(dispatcherHolder, errorMapper, userUseCase, pagingDelegate, trackPageUseCase, trackActionUseCase, savedStateHandle, hubTabAnalyticDelegate);
  }
}
