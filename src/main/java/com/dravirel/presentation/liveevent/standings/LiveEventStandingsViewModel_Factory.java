/*
 * Builds LiveEventStandingsViewModel instances for the Dagger dependency graph. The graph obtains
 * a factory through create, passing one Provider per constructor dependency. Each get call then
 * asks every provider for a value and forwards the nine results, in constructor order, to
 * newInstance, which calls the constructor. newInstance can also be called directly with
 * ready-made objects, skipping the providers.
 */
package com.dravirel.presentation.liveevent.standings;

import androidx.lifecycle.SavedStateHandle;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.scorecenter.standings.GetStandingsTableByEventIdUseCase;
import com.dravirel.commons.ErrorMapper;
import com.dravirel.presentation.liveevent.LiveEventTabAnalyticDelegateImpl;
import com.dravirel.presentation.scorecenter.mapper.FiltersCommonsMapper;
import com.dravirel.presentation.scorecenter.standings.allsports.StandingsViewModelDelegateImpl;
import com.dravirel.presentation.scorecenter.standings.allsports.data.StandingsPagingDelegate;
import com.dravirel.presentation.scorecenter.standings.allsports.mapper.StandingsFiltersMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Unit;

/**
 * Implements Dagger's Factory, so it serves as a Provider of the view model; the metadata
 * annotations name no scope or qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveEventStandingsViewModel_Factory implements Factory<LiveEventStandingsViewModel> {
  /**
   * Providers are stored unresolved, so no dependency is created when the factory is built, only
   * when get runs.
   */
  public final Provider<StandingsPagingDelegate> standingsPagingDelegateProvider;

  public final Provider<StandingsViewModelDelegateImpl> standingsViewModelDelegateProvider;

  public final Provider<GetStandingsTableByEventIdUseCase> getStandingsTableByEventIdUseCaseProvider;

  public final Provider<StandingsFiltersMapper> standingsFiltersMapperProvider;

  public final Provider<FiltersCommonsMapper> filtersCommonsMapperProvider;

  public final Provider<ErrorMapper> errorMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  /**
   * The saved-state handle arrives through a provider like every other dependency, so get uses
   * whatever handle that provider returns at the time of the call.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Typed with kotlin.Unit as the delegate's type argument, matching the view model's constructor
   * parameter exactly.
   */
  public final Provider<LiveEventTabAnalyticDelegateImpl<Unit>> liveEventTabAnalyticDelegateProvider;

  /**
   * Stores each provider in the field of the same role; create passes them in this same parameter
   * order.
   */
  public LiveEventStandingsViewModel_Factory(
      Provider<StandingsPagingDelegate> standingsPagingDelegateProvider,
      Provider<StandingsViewModelDelegateImpl> standingsViewModelDelegateProvider,
      Provider<GetStandingsTableByEventIdUseCase> getStandingsTableByEventIdUseCaseProvider,
      Provider<StandingsFiltersMapper> standingsFiltersMapperProvider,
      Provider<FiltersCommonsMapper> filtersCommonsMapperProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LiveEventTabAnalyticDelegateImpl<Unit>> liveEventTabAnalyticDelegateProvider) {
    this.standingsPagingDelegateProvider = standingsPagingDelegateProvider;
    this.standingsViewModelDelegateProvider = standingsViewModelDelegateProvider;
    this.getStandingsTableByEventIdUseCaseProvider = getStandingsTableByEventIdUseCaseProvider;
    this.standingsFiltersMapperProvider = standingsFiltersMapperProvider;
    this.filtersCommonsMapperProvider = filtersCommonsMapperProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.liveEventTabAnalyticDelegateProvider = liveEventTabAnalyticDelegateProvider;
  }

  @Override
  public LiveEventStandingsViewModel get() {
    // Every call builds a new view model and asks each provider again, so whether two view models
    // share a dependency depends on that provider, not on this factory. Arguments are evaluated
    // left to right, so the paging delegate is requested first and the analytics delegate last.
    return newInstance(standingsPagingDelegateProvider.get(), standingsViewModelDelegateProvider.get(), getStandingsTableByEventIdUseCaseProvider.get(), standingsFiltersMapperProvider.get(), filtersCommonsMapperProvider.get(), errorMapperProvider.get(), coroutineDispatcherHolderProvider.get(), savedStateHandleProvider.get(), liveEventTabAnalyticDelegateProvider.get());
  }

  /**
   * Static entry point the graph uses to obtain a factory; it only wraps the providers and
   * resolves none of them.
   */
  public static LiveEventStandingsViewModel_Factory create(
      Provider<StandingsPagingDelegate> standingsPagingDelegateProvider,
      Provider<StandingsViewModelDelegateImpl> standingsViewModelDelegateProvider,
      Provider<GetStandingsTableByEventIdUseCase> getStandingsTableByEventIdUseCaseProvider,
      Provider<StandingsFiltersMapper> standingsFiltersMapperProvider,
      Provider<FiltersCommonsMapper> filtersCommonsMapperProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LiveEventTabAnalyticDelegateImpl<Unit>> liveEventTabAnalyticDelegateProvider) {
    return new LiveEventStandingsViewModel_Factory(standingsPagingDelegateProvider, standingsViewModelDelegateProvider, getStandingsTableByEventIdUseCaseProvider, standingsFiltersMapperProvider, filtersCommonsMapperProvider, errorMapperProvider, coroutineDispatcherHolderProvider, savedStateHandleProvider, liveEventTabAnalyticDelegateProvider);
  }

  /**
   * Takes finished dependencies rather than providers, so callers can build the view model without
   * Provider objects.
   */
  public static LiveEventStandingsViewModel newInstance(
      StandingsPagingDelegate standingsPagingDelegate,
      StandingsViewModelDelegateImpl standingsViewModelDelegate,
      GetStandingsTableByEventIdUseCase getStandingsTableByEventIdUseCase,
      StandingsFiltersMapper standingsFiltersMapper, FiltersCommonsMapper filtersCommonsMapper,
      ErrorMapper errorMapper, CoroutineDispatcherHolder coroutineDispatcherHolder,
      SavedStateHandle savedStateHandle,
      LiveEventTabAnalyticDelegateImpl<Unit> liveEventTabAnalyticDelegate) {
    // The nine arguments go to the constructor in the order received, so a change to the
    // constructor's parameters has to be mirrored here, in get and in create.
    return new LiveEventStandingsViewModel(standingsPagingDelegate, standingsViewModelDelegate, getStandingsTableByEventIdUseCase, standingsFiltersMapper, filtersCommonsMapper, errorMapper, coroutineDispatcherHolder, savedStateHandle, liveEventTabAnalyticDelegate);
  }
}
