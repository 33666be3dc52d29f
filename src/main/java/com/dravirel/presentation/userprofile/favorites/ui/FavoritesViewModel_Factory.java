/*
 * Creates FavoritesViewModel instances from four dependencies: a SetHasVisitedFavouritesUseCase, a
 * UserStateViewModelDelegate, a FavoritesTabsDataProvider and a SavedStateHandle. The graph calls
 * create with one provider per dependency. get then resolves all four together and hands them to
 * newInstance in constructor order. Each get draws a fresh value from savedStateHandleProvider, so
 * the handle a view model receives is whatever that provider yields for that call.
 */
package com.dravirel.presentation.userprofile.favorites.ui;

import androidx.lifecycle.SavedStateHandle;

import com.dravirel.business.locale.usecases.SetHasVisitedFavouritesUseCase;
import com.dravirel.presentation.userprofile.UserStateViewModelDelegate;
import com.dravirel.presentation.userprofile.favorites.ui.tabs.FavoritesTabsDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FavoritesViewModel_Factory implements Factory<FavoritesViewModel> {
  public final Provider<SetHasVisitedFavouritesUseCase> setHasVisitedFavouritesUseCaseProvider;

  public final Provider<UserStateViewModelDelegate> userStateViewModelDelegateProvider;

  public final Provider<FavoritesTabsDataProvider> favoritesTabsDataProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public FavoritesViewModel_Factory(
      Provider<SetHasVisitedFavouritesUseCase> setHasVisitedFavouritesUseCaseProvider,
      Provider<UserStateViewModelDelegate> userStateViewModelDelegateProvider,
      Provider<FavoritesTabsDataProvider> favoritesTabsDataProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.setHasVisitedFavouritesUseCaseProvider = setHasVisitedFavouritesUseCaseProvider;
    this.userStateViewModelDelegateProvider = userStateViewModelDelegateProvider;
    this.favoritesTabsDataProvider = favoritesTabsDataProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public FavoritesViewModel get() {
    // The argument order follows the FavoritesViewModel constructor: use case, user-state
    // delegate, tabs provider, then saved-state handle. newInstance keeps the same order, so both
    // paths build identical objects.
    return newInstance(setHasVisitedFavouritesUseCaseProvider.get(), userStateViewModelDelegateProvider.get(), favoritesTabsDataProvider.get(), savedStateHandleProvider.get());
  }

  public static FavoritesViewModel_Factory create(
      Provider<SetHasVisitedFavouritesUseCase> setHasVisitedFavouritesUseCaseProvider,
      Provider<UserStateViewModelDelegate> userStateViewModelDelegateProvider,
      Provider<FavoritesTabsDataProvider> favoritesTabsDataProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new FavoritesViewModel_Factory(setHasVisitedFavouritesUseCaseProvider, userStateViewModelDelegateProvider, favoritesTabsDataProvider, savedStateHandleProvider);
  }

  /**
   * This is the only place the FavoritesViewModel constructor is called. A change to its
   * parameters needs matching changes here, in get, in create and in the fields.
   */
  public static FavoritesViewModel newInstance(
      SetHasVisitedFavouritesUseCase setHasVisitedFavouritesUseCase,
      UserStateViewModelDelegate userStateViewModelDelegate,
      FavoritesTabsDataProvider favoritesTabsDataProvider, SavedStateHandle savedStateHandle) {
    return new FavoritesViewModel(setHasVisitedFavouritesUseCase, userStateViewModelDelegate, favoritesTabsDataProvider, savedStateHandle);
  }
}
