/*
 * Supplies SportLiveBoxViewModel instances for dependency injection. The constructor stores one
 * javax.inject Provider per view model dependency without calling any of them, and each call to
 * get() pulls one value from every provider and hands all eleven to newInstance, which runs the
 * view model constructor. create builds the factory from the same providers, while newInstance
 * builds a view model directly when the dependencies are already at hand. The providers are the
 * only state, so get() can be called any number of times; whether two calls share dependency
 * objects is decided by each provider's own scoping, not here.
 */
package com.dravirel.presentation.hubpage.sport.livebox;

import androidx.lifecycle.SavedStateHandle;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.scorecenter.livebox.sport.GetSportLiveBoxDataUseCase;
import com.dravirel.commons.ErrorMapper;
import com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl;
import com.dravirel.presentation.hubpage.sport.SportViewModelArgDelegate;
import com.dravirel.presentation.hubpage.sport.livebox.data.SportLiveBoxPagingDelegate;
import com.dravirel.presentation.scorecenter.common.MatchCardsListConfigHelper;
import com.dravirel.presentation.scorecenter.common.delegate.SportDataNavDelegateImpl;
import com.dravirel.presentation.scorecenter.livebox.LiveBoxFiltersMapper;
import com.dravirel.presentation.scorecenter.mapper.FiltersCommonsMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.Unit;

/**
 * Each instance is bound to one fixed set of providers, so every view model it returns is wired to
 * the same sources for the use case, mappers, delegates, saved state and dispatchers.
 */
public final class SportLiveBoxViewModel_Factory implements Factory<SportLiveBoxViewModel> {
  private final Provider<GetSportLiveBoxDataUseCase> getSportLiveBoxDataUseCaseProvider;

  private final Provider<LiveBoxFiltersMapper> liveBoxFiltersMapperProvider;

  private final Provider<FiltersCommonsMapper> filtersCommonsMapperProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<MatchCardsListConfigHelper> matchCardsListConfigHelperProvider;

  private final Provider<SportViewModelArgDelegate> sportViewModelArgDelegateProvider;

  private final Provider<SportDataNavDelegateImpl> sportDataNavDelegateProvider;

  /**
   * Read afresh on every get(), so each view model receives whatever SavedStateHandle this
   * provider gives at that moment rather than one captured when the factory was built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SportLiveBoxPagingDelegate> pagingDelegateProvider;

  private final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  /**
   * Uses kotlin Unit as the delegate's type argument, so the view model must accept
   * HubTabAnalyticDelegateImpl<Unit> and not another parameterization.
   */
  private final Provider<HubTabAnalyticDelegateImpl<Unit>> hubTabAnalyticDelegateProvider;

  /**
   * Only keeps the providers; nothing is resolved here, so building the factory is cheap and a
   * provider that fails surfaces later, on the first get().
   */
  public SportLiveBoxViewModel_Factory(
      Provider<GetSportLiveBoxDataUseCase> getSportLiveBoxDataUseCaseProvider,
      Provider<LiveBoxFiltersMapper> liveBoxFiltersMapperProvider,
      Provider<FiltersCommonsMapper> filtersCommonsMapperProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<MatchCardsListConfigHelper> matchCardsListConfigHelperProvider,
      Provider<SportViewModelArgDelegate> sportViewModelArgDelegateProvider,
      Provider<SportDataNavDelegateImpl> sportDataNavDelegateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SportLiveBoxPagingDelegate> pagingDelegateProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<HubTabAnalyticDelegateImpl<Unit>> hubTabAnalyticDelegateProvider) {
    this.getSportLiveBoxDataUseCaseProvider = getSportLiveBoxDataUseCaseProvider;
    this.liveBoxFiltersMapperProvider = liveBoxFiltersMapperProvider;
    this.filtersCommonsMapperProvider = filtersCommonsMapperProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.matchCardsListConfigHelperProvider = matchCardsListConfigHelperProvider;
    this.sportViewModelArgDelegateProvider = sportViewModelArgDelegateProvider;
    this.sportDataNavDelegateProvider = sportDataNavDelegateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.pagingDelegateProvider = pagingDelegateProvider;
    this.dispatcherHolderProvider = dispatcherHolderProvider;
    this.hubTabAnalyticDelegateProvider = hubTabAnalyticDelegateProvider;
  }

  /**
   * Resolves the dependencies lazily, once per call, and never caches the view model it returns.
   */
  @Override
  public SportLiveBoxViewModel get() {
    // Providers are queried left to right in this order, exactly once each per call, and their
    // results are passed positionally into newInstance. Adding or removing a dependency means
    // changing this call, the fields, the constructor, create and newInstance together. An
    // exception from any provider stops the call before the view model is constructed.
    return newInstance(getSportLiveBoxDataUseCaseProvider.get(), liveBoxFiltersMapperProvider.get(), filtersCommonsMapperProvider.get(), errorMapperProvider.get(), matchCardsListConfigHelperProvider.get(), sportViewModelArgDelegateProvider.get(), sportDataNavDelegateProvider.get(), savedStateHandleProvider.get(), pagingDelegateProvider.get(), dispatcherHolderProvider.get(), hubTabAnalyticDelegateProvider.get());
  }

  /**
   * Static entry equal to calling the constructor; it stores the same eleven providers in the same
   * order and resolves none of them.
   */
  public static SportLiveBoxViewModel_Factory create(
      Provider<GetSportLiveBoxDataUseCase> getSportLiveBoxDataUseCaseProvider,
      Provider<LiveBoxFiltersMapper> liveBoxFiltersMapperProvider,
      Provider<FiltersCommonsMapper> filtersCommonsMapperProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<MatchCardsListConfigHelper> matchCardsListConfigHelperProvider,
      Provider<SportViewModelArgDelegate> sportViewModelArgDelegateProvider,
      Provider<SportDataNavDelegateImpl> sportDataNavDelegateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SportLiveBoxPagingDelegate> pagingDelegateProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<HubTabAnalyticDelegateImpl<Unit>> hubTabAnalyticDelegateProvider) {
    return new SportLiveBoxViewModel_Factory(getSportLiveBoxDataUseCaseProvider, liveBoxFiltersMapperProvider, filtersCommonsMapperProvider, errorMapperProvider, matchCardsListConfigHelperProvider, sportViewModelArgDelegateProvider, sportDataNavDelegateProvider, savedStateHandleProvider, pagingDelegateProvider, dispatcherHolderProvider, hubTabAnalyticDelegateProvider);
  }

  /**
   * Takes ready-made dependencies and skips the providers entirely, which lets code that already
   * holds these objects build the view model the same way get() does.
   */
  public static SportLiveBoxViewModel newInstance(
      GetSportLiveBoxDataUseCase getSportLiveBoxDataUseCase,
      LiveBoxFiltersMapper liveBoxFiltersMapper, FiltersCommonsMapper filtersCommonsMapper,
      ErrorMapper errorMapper, MatchCardsListConfigHelper matchCardsListConfigHelper,
      SportViewModelArgDelegate sportViewModelArgDelegate,
      SportDataNavDelegateImpl sportDataNavDelegate, SavedStateHandle savedStateHandle,
      SportLiveBoxPagingDelegate pagingDelegate, CoroutineDispatcherHolder dispatcherHolder,
      HubTabAnalyticDelegateImpl<Unit> hubTabAnalyticDelegate) {
    // Arguments follow the view model constructor's parameter order, matching the order in which
    // get() resolved them.
    return new SportLiveBoxViewModel(getSportLiveBoxDataUseCase, liveBoxFiltersMapper, filtersCommonsMapper, errorMapper, matchCardsListConfigHelper, sportViewModelArgDelegate, sportDataNavDelegate, savedStateHandle, pagingDelegate, dispatcherHolder, hubTabAnalyticDelegate);
  }
}
