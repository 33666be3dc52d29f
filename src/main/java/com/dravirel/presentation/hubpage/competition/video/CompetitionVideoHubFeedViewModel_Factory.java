/*
 * Builds a CompetitionVideoHubFeedViewModel from nine dependencies, each held as a Provider. The
 * constructor or the static create method stores the providers. get asks each provider for an
 * instance and hands the results to newInstance, which calls the view model constructor directly.
 * newInstance can also be called on its own with ready-made objects, skipping the providers
 * entirely. The only state is the nine final provider references, which are set once and never
 * changed, so one factory can serve any number of get calls.
 */
package com.dravirel.presentation.hubpage.competition.video;

import androidx.lifecycle.SavedStateHandle;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.model.CardPosition;
import com.dravirel.business.model.PagedData;
import com.dravirel.business.usecase.tracking.TrackActionUseCase;
import com.dravirel.business.usecase.tracking.TrackPageUseCase;
import com.dravirel.business.usecase.user.GetUserUseCase;
import com.dravirel.commons.ErrorMapper;
import com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl;
import com.dravirel.presentation.mapper.CompetitionInfoMapper;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

/**
 * Implementing Factory lets a caller holding this object get a new view model through get without
 * knowing the constructor arguments.
 */
public final class CompetitionVideoHubFeedViewModel_Factory implements Factory<CompetitionVideoHubFeedViewModel> {
  private final Provider<CompetitionInfoMapper> competitionInfoMapperProvider;

  private final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<GetUserUseCase> userUseCaseProvider;

  private final Provider<CompetitionVideoHubFeedPagingDelegate> pagingDelegateProvider;

  private final Provider<TrackPageUseCase> trackPageUseCaseProvider;

  private final Provider<TrackActionUseCase> trackActionUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * This provider is typed to HubTabAnalyticDelegateImpl over PagedData<List<CardPosition>>. The
   * full generic type must match the view model's constructor parameter exactly, or the call in
   * newInstance will not compile.
   */
  private final Provider<HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>>> hubTabAnalyticDelegateProvider;

  public CompetitionVideoHubFeedViewModel_Factory(
      Provider<CompetitionInfoMapper> competitionInfoMapperProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<GetUserUseCase> userUseCaseProvider,
      Provider<CompetitionVideoHubFeedPagingDelegate> pagingDelegateProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>>> hubTabAnalyticDelegateProvider) {
    this.competitionInfoMapperProvider = competitionInfoMapperProvider;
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
  public CompetitionVideoHubFeedViewModel get() {
    // Each call asks all nine providers again, in constructor order. Whether two view models share
    // an instance therefore depends on how each provider is bound, not on this class. If a
    // provider throws, the exception leaves get before any view model is built.
    return newInstance(competitionInfoMapperProvider.get(), dispatcherHolderProvider.get(), errorMapperProvider.get(), userUseCaseProvider.get(), pagingDelegateProvider.get(), trackPageUseCaseProvider.get(), trackActionUseCaseProvider.get(), savedStateHandleProvider.get(), hubTabAnalyticDelegateProvider.get());
  }

  /**
   * This is a static equivalent of the constructor and takes the providers in the same order. It
   * does no checks, so a null provider fails only later, when get calls it.
   */
  public static CompetitionVideoHubFeedViewModel_Factory create(
      Provider<CompetitionInfoMapper> competitionInfoMapperProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<GetUserUseCase> userUseCaseProvider,
      Provider<CompetitionVideoHubFeedPagingDelegate> pagingDelegateProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>>> hubTabAnalyticDelegateProvider) {
    return new CompetitionVideoHubFeedViewModel_Factory(competitionInfoMapperProvider, dispatcherHolderProvider, errorMapperProvider, userUseCaseProvider, pagingDelegateProvider, trackPageUseCaseProvider, trackActionUseCaseProvider, savedStateHandleProvider, hubTabAnalyticDelegateProvider);
  }

  public static CompetitionVideoHubFeedViewModel newInstance(
      CompetitionInfoMapper competitionInfoMapper, CoroutineDispatcherHolder dispatcherHolder,
      ErrorMapper errorMapper, GetUserUseCase userUseCase,
      CompetitionVideoHubFeedPagingDelegate pagingDelegate, TrackPageUseCase trackPageUseCase,
      TrackActionUseCase trackActionUseCase, SavedStateHandle savedStateHandle,
      HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>> hubTabAnalyticDelegate) {
    // Arguments are passed by position in the view model constructor's order. Adding, removing or
    // reordering a constructor parameter means changing this call, the fields, the constructor,
    // create and get together.
    return new CompetitionVideoHubFeedViewModel(competitionInfoMapper, dispatcherHolder, errorMapper, userUseCase, pagingDelegate, trackPageUseCase, trackActionUseCase, savedStateHandle, hubTabAnalyticDelegate);
  }
}
