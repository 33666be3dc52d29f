/*
 * Builds SportItemsViewModel instances for dependency injection. The constructor stores seven
 * Provider handles. Each get() call resolves all of them and passes the results, in a fixed order,
 * to newInstance, which calls the view model's constructor. create is a static alternative to the
 * constructor, and newInstance can be called directly by code that already holds the dependencies.
 */
package com.dravirel.presentation.main.sport.sportitems;

import androidx.lifecycle.SavedStateHandle;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.GetMenuTreeItemUseCase;
import com.dravirel.business.usecase.tracking.TrackActionUseCase;
import com.dravirel.business.usecase.tracking.TrackPageUseCase;
import com.dravirel.commons.ErrorMapper;
import com.dravirel.legacyuicomponents.model.MultilevelItemModel;
import com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SportItemsViewModel_Factory implements Factory<SportItemsViewModel> {
  /**
   * Fields hold Provider handles rather than resolved values, so no dependency is fetched until
   * get() runs, and each get() fetches again.
   */
  private final Provider<GetMenuTreeItemUseCase> getMenuTreeItemUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  private final Provider<TrackPageUseCase> trackPageUseCaseProvider;

  private final Provider<TrackActionUseCase> trackActionUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HubTabAnalyticDelegateImpl<MultilevelItemModel>> hubTabAnalyticDelegateProvider;

  /**
   * Only stores the providers and calls none of them, so a null provider is not noticed here; it
   * throws a NullPointerException later, on the first get().
   */
  public SportItemsViewModel_Factory(
      Provider<GetMenuTreeItemUseCase> getMenuTreeItemUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HubTabAnalyticDelegateImpl<MultilevelItemModel>> hubTabAnalyticDelegateProvider) {
    this.getMenuTreeItemUseCaseProvider = getMenuTreeItemUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.dispatcherHolderProvider = dispatcherHolderProvider;
    this.trackPageUseCaseProvider = trackPageUseCaseProvider;
    this.trackActionUseCaseProvider = trackActionUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.hubTabAnalyticDelegateProvider = hubTabAnalyticDelegateProvider;
  }

  @Override
  public SportItemsViewModel get() {
    // Every call builds a new view model from seven provider lookups made in argument order.
    // Whether two calls receive the same use case or SavedStateHandle depends on how each Provider
    // is bound, not on this class.
    return newInstance(getMenuTreeItemUseCaseProvider.get(), errorMapperProvider.get(), dispatcherHolderProvider.get(), trackPageUseCaseProvider.get(), trackActionUseCaseProvider.get(), savedStateHandleProvider.get(), hubTabAnalyticDelegateProvider.get());
  }

  /**
   * Same result as the public constructor; keeping both means a change to the dependency list has
   * to be made in the constructor, the fields, create and get() together.
   */
  public static SportItemsViewModel_Factory create(
      Provider<GetMenuTreeItemUseCase> getMenuTreeItemUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HubTabAnalyticDelegateImpl<MultilevelItemModel>> hubTabAnalyticDelegateProvider) {
    return new SportItemsViewModel_Factory(getMenuTreeItemUseCaseProvider, errorMapperProvider, dispatcherHolderProvider, trackPageUseCaseProvider, trackActionUseCaseProvider, savedStateHandleProvider, hubTabAnalyticDelegateProvider);
  }

  /**
   * Parameter order mirrors the SportItemsViewModel constructor one-to-one, so adding, removing or
   * reordering a constructor dependency requires updating this signature and the argument list in
   * get().
   */
  public static SportItemsViewModel newInstance(GetMenuTreeItemUseCase getMenuTreeItemUseCase,
      ErrorMapper errorMapper, CoroutineDispatcherHolder dispatcherHolder,
      TrackPageUseCase trackPageUseCase, TrackActionUseCase trackActionUseCase,
      SavedStateHandle savedStateHandle,
      HubTabAnalyticDelegateImpl<MultilevelItemModel> hubTabAnalyticDelegate) {
    return new SportItemsViewModel(getMenuTreeItemUseCase, errorMapper, dispatcherHolder, trackPageUseCase, trackActionUseCase, savedStateHandle, hubTabAnalyticDelegate);
  }
}
