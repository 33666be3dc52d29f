/*
 * Creates OlympicsWatchOverviewFeedViewModel instances from eight providers. They cover the
 * dispatcher holder, user lookup, the feed paging delegate, page and action tracking, the
 * competing-today widget delegate, the favourite updates delegate and the SavedStateHandle. The
 * providers are fixed at construction. Each get() resolves all eight in declaration order and
 * passes them to newInstance, which calls the ViewModel constructor. create() wraps the
 * constructor for wiring code, and newInstance() serves callers that already hold resolved
 * dependencies.
 */
package com.dravirel.olympics.presentation.watch.overview;

import androidx.lifecycle.SavedStateHandle;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.tracking.TrackActionUseCase;
import com.dravirel.business.usecase.tracking.TrackPageUseCase;
import com.dravirel.business.usecase.user.GetUserUseCase;
import com.dravirel.olympics.presentation.watch.overview.data.OlympicsWatchOverviewFeedPagingDelegate;
import com.dravirel.olympics.presentation.watch.overview.ui.WatchOverviewCompetingTodayWidgetDelegate;
import com.dravirel.presentation.favorites.FavoriteUpdatesViewModelDelegateImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OlympicsWatchOverviewFeedViewModel_Factory implements Factory<OlympicsWatchOverviewFeedViewModel> {
  /**
   * Each provider here is read only inside get(), so none of the ViewModel's collaborators exist
   * until a ViewModel is requested.
   */
  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public final Provider<GetUserUseCase> getUserUseCaseProvider;

  public final Provider<OlympicsWatchOverviewFeedPagingDelegate> feedPagingDelegateProvider;

  public final Provider<TrackPageUseCase> trackPageUseCaseProvider;

  public final Provider<TrackActionUseCase> trackActionUseCaseProvider;

  public final Provider<WatchOverviewCompetingTodayWidgetDelegate> competingTodayWidgetDelegateProvider;

  public final Provider<FavoriteUpdatesViewModelDelegateImpl> favoriteUpdatesViewModelDelegateImplProvider;

  /**
   * The saved-state handle arrives through a provider like the other dependencies, so each get()
   * takes whatever handle that binding supplies at that moment and passes it to the new ViewModel.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Assigns the providers as passed, without null checks; a null provider fails only when get()
   * reaches it.
   */
  public OlympicsWatchOverviewFeedViewModel_Factory(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<OlympicsWatchOverviewFeedPagingDelegate> feedPagingDelegateProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider,
      Provider<WatchOverviewCompetingTodayWidgetDelegate> competingTodayWidgetDelegateProvider,
      Provider<FavoriteUpdatesViewModelDelegateImpl> favoriteUpdatesViewModelDelegateImplProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.feedPagingDelegateProvider = feedPagingDelegateProvider;
    this.trackPageUseCaseProvider = trackPageUseCaseProvider;
    this.trackActionUseCaseProvider = trackActionUseCaseProvider;
    this.competingTodayWidgetDelegateProvider = competingTodayWidgetDelegateProvider;
    this.favoriteUpdatesViewModelDelegateImplProvider = favoriteUpdatesViewModelDelegateImplProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public OlympicsWatchOverviewFeedViewModel get() {
    // Resolves the providers left to right in parameter order; if one throws, the later ones are
    // never called and no ViewModel is built.
    return newInstance(coroutineDispatcherHolderProvider.get(), getUserUseCaseProvider.get(), feedPagingDelegateProvider.get(), trackPageUseCaseProvider.get(), trackActionUseCaseProvider.get(), competingTodayWidgetDelegateProvider.get(), favoriteUpdatesViewModelDelegateImplProvider.get(), savedStateHandleProvider.get());
  }

  public static OlympicsWatchOverviewFeedViewModel_Factory create(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<OlympicsWatchOverviewFeedPagingDelegate> feedPagingDelegateProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider,
      Provider<WatchOverviewCompetingTodayWidgetDelegate> competingTodayWidgetDelegateProvider,
      Provider<FavoriteUpdatesViewModelDelegateImpl> favoriteUpdatesViewModelDelegateImplProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Static counterpart of the constructor, with identical parameters in the same order.
    return new OlympicsWatchOverviewFeedViewModel_Factory(coroutineDispatcherHolderProvider, getUserUseCaseProvider, feedPagingDelegateProvider, trackPageUseCaseProvider, trackActionUseCaseProvider, competingTodayWidgetDelegateProvider, favoriteUpdatesViewModelDelegateImplProvider, savedStateHandleProvider);
  }

  public static OlympicsWatchOverviewFeedViewModel newInstance(
      CoroutineDispatcherHolder coroutineDispatcherHolder, GetUserUseCase getUserUseCase,
      OlympicsWatchOverviewFeedPagingDelegate feedPagingDelegate,
      TrackPageUseCase trackPageUseCase, TrackActionUseCase trackActionUseCase,
      WatchOverviewCompetingTodayWidgetDelegate competingTodayWidgetDelegate,
      FavoriteUpdatesViewModelDelegateImpl favoriteUpdatesViewModelDelegateImpl,
      SavedStateHandle savedStateHandle) {
    // Arguments pass through by position; all eight parameter types differ, so a swapped pair
    // fails to compile, but any change to the ViewModel constructor must still be mirrored here,
    // in get() and in create().
    return new OlympicsWatchOverviewFeedViewModel(coroutineDispatcherHolder, getUserUseCase, feedPagingDelegate, trackPageUseCase, trackActionUseCase, competingTodayWidgetDelegate, favoriteUpdatesViewModelDelegateImpl, savedStateHandle);
  }
}
