/*
 * Produces WatchSportsDataFeedViewModel instances for Dagger. It holds five providers; get draws
 * one value from each and passes them to newInstance, which calls the ViewModel constructor. The
 * ViewModelArg input is itself built by WatchSportsDataFeedViewModel_ViewModelArg_Factory. The
 * analytic delegate is typed on paged lists of card positions, so it must match the data the feed
 * pages through.
 */
package com.dravirel.presentation.watch.sportsdata;

import androidx.lifecycle.SavedStateHandle;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.model.CardPosition;
import com.dravirel.business.model.PagedData;
import com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WatchSportsDataFeedViewModel_Factory implements Factory<WatchSportsDataFeedViewModel> {
  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  /**
   * Supplies the bundled error mapping, user and tracking dependencies as one argument.
   */
  public final Provider<WatchSportsDataFeedViewModel.ViewModelArg> viewModelArgProvider;

  public final Provider<WatchSportsDataFeedPagingDelegate> pagingDelegateProvider;

  /**
   * Gives the ViewModel its saved state handle, so its state can be restored together with it.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The full generic type must match the ViewModel's constructor parameter exactly, or the binding
   * will not resolve.
   */
  public final Provider<HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>>> analyticDelegateProvider;

  public WatchSportsDataFeedViewModel_Factory(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<WatchSportsDataFeedViewModel.ViewModelArg> viewModelArgProvider,
      Provider<WatchSportsDataFeedPagingDelegate> pagingDelegateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>>> analyticDelegateProvider) {
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.viewModelArgProvider = viewModelArgProvider;
    this.pagingDelegateProvider = pagingDelegateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.analyticDelegateProvider = analyticDelegateProvider;
  }

  @Override
  public WatchSportsDataFeedViewModel get() {
    // Every get builds a new ViewModel from freshly requested values, in constructor order:
    // dispatcher holder, arg, paging delegate, saved state, analytics.
    return newInstance(coroutineDispatcherHolderProvider.get(), viewModelArgProvider.get(), pagingDelegateProvider.get(), savedStateHandleProvider.get(), analyticDelegateProvider.get());
  }

  public static WatchSportsDataFeedViewModel_Factory create(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<WatchSportsDataFeedViewModel.ViewModelArg> viewModelArgProvider,
      Provider<WatchSportsDataFeedPagingDelegate> pagingDelegateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>>> analyticDelegateProvider) {
    return new WatchSportsDataFeedViewModel_Factory(coroutineDispatcherHolderProvider, viewModelArgProvider, pagingDelegateProvider, savedStateHandleProvider, analyticDelegateProvider);
  }

  /**
   * Direct construction from existing dependencies, bypassing providers.
   */
  public static WatchSportsDataFeedViewModel newInstance(
      CoroutineDispatcherHolder coroutineDispatcherHolder, WatchSportsDataFeedViewModel.ViewModelArg viewModelArg,
      WatchSportsDataFeedPagingDelegate pagingDelegate, SavedStateHandle savedStateHandle,
      HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>> analyticDelegate) {
    return new WatchSportsDataFeedViewModel(coroutineDispatcherHolder, viewModelArg, pagingDelegate, savedStateHandle, analyticDelegate);
  }
}
