/*
 * Creates OlympicsHomeFeedViewModel instances for Dagger from nine providers. They cover
 * dispatchers, a paging delegate, user and tracking use cases, the competing-today and all-medals
 * widget delegates, a favorite-updates delegate and a SavedStateHandle. The widget delegate
 * providers are typed to the concrete AllMedalsWidgetDelegateImpl and
 * HomeFeedCompetingTodayWidgetDelegate classes, which have factories of the same shape in this
 * package. get() resolves everything and passes it by position to newInstance, which invokes the
 * constructor. create() only stores the providers.
 */
package com.dravirel.olympics.presentation.home;

import androidx.lifecycle.SavedStateHandle;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.tracking.TrackActionUseCase;
import com.dravirel.business.usecase.tracking.TrackPageUseCase;
import com.dravirel.business.usecase.user.GetUserUseCase;
import com.dravirel.presentation.favorites.FavoriteUpdatesViewModelDelegateImpl;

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
public final class OlympicsHomeFeedViewModel_Factory implements Factory<OlympicsHomeFeedViewModel> {
  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  // Typed to OlympicsHomeFeedPagingDelegate, so whatever binding supplies that type is what the
  // view model pages with.
  public final Provider<OlympicsHomeFeedPagingDelegate> pagingDelegateProvider;

  public final Provider<GetUserUseCase> userUseCaseProvider;

  public final Provider<TrackPageUseCase> trackPageUseCaseProvider;

  public final Provider<TrackActionUseCase> trackActionUseCaseProvider;

  public final Provider<HomeFeedCompetingTodayWidgetDelegate> competingTodayWidgetDelegateProvider;

  public final Provider<AllMedalsWidgetDelegateImpl> allMedalsWidgetDelegateProvider;

  public final Provider<FavoriteUpdatesViewModelDelegateImpl> favoriteUpdatesDelegateProvider;

  // The handle comes through a Provider like any other dependency. This factory does nothing to
  // tie it to a particular view model beyond passing on whatever the provider returns at get()
  // time.
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  // Only assigns fields; no provider is resolved here, so building the factory cannot fail because
  // of a dependency.
  public OlympicsHomeFeedViewModel_Factory(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<OlympicsHomeFeedPagingDelegate> pagingDelegateProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider,
      Provider<HomeFeedCompetingTodayWidgetDelegate> competingTodayWidgetDelegateProvider,
      Provider<AllMedalsWidgetDelegateImpl> allMedalsWidgetDelegateProvider,
      Provider<FavoriteUpdatesViewModelDelegateImpl> favoriteUpdatesDelegateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.pagingDelegateProvider = pagingDelegateProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.trackPageUseCaseProvider = trackPageUseCaseProvider;
    this.trackActionUseCaseProvider = trackActionUseCaseProvider;
    this.competingTodayWidgetDelegateProvider = competingTodayWidgetDelegateProvider;
    this.allMedalsWidgetDelegateProvider = allMedalsWidgetDelegateProvider;
    this.favoriteUpdatesDelegateProvider = favoriteUpdatesDelegateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public OlympicsHomeFeedViewModel get() {
    // Resolution follows the constructor's parameter order, and each call yields a new view model.
    // The widget delegates it receives are new objects whenever their providers construct one per
    // request, as the newInstance-based factories in this package do.
    return newInstance(coroutineDispatcherHolderProvider.get(), pagingDelegateProvider.get(), userUseCaseProvider.get(), trackPageUseCaseProvider.get(), trackActionUseCaseProvider.get(), competingTodayWidgetDelegateProvider.get(), allMedalsWidgetDelegateProvider.get(), favoriteUpdatesDelegateProvider.get(), savedStateHandleProvider.get());
  }

  public static OlympicsHomeFeedViewModel_Factory create(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<OlympicsHomeFeedPagingDelegate> pagingDelegateProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider,
      Provider<HomeFeedCompetingTodayWidgetDelegate> competingTodayWidgetDelegateProvider,
      Provider<AllMedalsWidgetDelegateImpl> allMedalsWidgetDelegateProvider,
      Provider<FavoriteUpdatesViewModelDelegateImpl> favoriteUpdatesDelegateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new OlympicsHomeFeedViewModel_Factory(coroutineDispatcherHolderProvider, pagingDelegateProvider, userUseCaseProvider, trackPageUseCaseProvider, trackActionUseCaseProvider, competingTodayWidgetDelegateProvider, allMedalsWidgetDelegateProvider, favoriteUpdatesDelegateProvider, savedStateHandleProvider);
  }

  // The argument list mirrors the view model constructor one to one. Reordering it needs the same
  // change in get() and in the constructor, or values land in the wrong parameters wherever types
  // allow.
  public static OlympicsHomeFeedViewModel newInstance(
      CoroutineDispatcherHolder coroutineDispatcherHolder,
      OlympicsHomeFeedPagingDelegate pagingDelegate, GetUserUseCase userUseCase,
      TrackPageUseCase trackPageUseCase, TrackActionUseCase trackActionUseCase,
      HomeFeedCompetingTodayWidgetDelegate competingTodayWidgetDelegate,
      AllMedalsWidgetDelegateImpl allMedalsWidgetDelegate,
      FavoriteUpdatesViewModelDelegateImpl favoriteUpdatesDelegate,
      SavedStateHandle savedStateHandle) {
    return new OlympicsHomeFeedViewModel(coroutineDispatcherHolder, pagingDelegate, userUseCase, trackPageUseCase, trackActionUseCase, competingTodayWidgetDelegate, allMedalsWidgetDelegate, favoriteUpdatesDelegate, savedStateHandle);
  }
}
