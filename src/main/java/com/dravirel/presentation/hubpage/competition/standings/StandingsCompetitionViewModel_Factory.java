/*
 * Supplies StandingsCompetitionViewModel objects to Dagger by holding nine Providers and resolving
 * all of them on each get(). The resolved values flow through newInstance into the view model
 * constructor in one fixed order: paging delegate, standings delegate, the taxonomy-id standings
 * use case, the two mappers, the error mapper, the analytics delegate, the dispatcher holder and
 * finally the SavedStateHandle. create mirrors the constructor for callers that only have
 * providers. No state is kept besides the providers, so one factory can build many view models.
 */
package com.dravirel.presentation.hubpage.competition.standings;

import androidx.lifecycle.SavedStateHandle;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.scorecenter.standings.GetStandingsTableByTaxonomyIdUseCase;
import com.dravirel.commons.ErrorMapper;
import com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl;
import com.dravirel.presentation.hubpage.competition.standings.data.StandingsCompetitionPagingDelegate;
import com.dravirel.presentation.mapper.CompetitionInfoMapper;
import com.dravirel.presentation.scorecenter.standings.allsports.StandingsViewModelDelegateImpl;
import com.dravirel.presentation.scorecenter.standings.allsports.mapper.StandingsFiltersMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Unit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StandingsCompetitionViewModel_Factory implements Factory<StandingsCompetitionViewModel> {
  /**
   * Each get() takes a new value from this provider. If the paging delegate binding is unscoped,
   * no two view models share paging state through this factory.
   */
  public final Provider<StandingsCompetitionPagingDelegate> standingsCompetitionPagingDelegateProvider;

  /**
   * Declared as the concrete StandingsViewModelDelegateImpl rather than an interface, so the
   * binding must provide that exact class.
   */
  public final Provider<StandingsViewModelDelegateImpl> standingsViewModelDelegateProvider;

  public final Provider<GetStandingsTableByTaxonomyIdUseCase> getStandingsTableByTaxonomyIdUseCaseProvider;

  public final Provider<CompetitionInfoMapper> competitionInfoMapperProvider;

  public final Provider<StandingsFiltersMapper> standingsFiltersMapperProvider;

  public final Provider<ErrorMapper> errorMapperProvider;

  /**
   * Like the bracket view model factory, this requires a binding for
   * HubTabAnalyticDelegateImpl<Unit> exactly; a delegate with another type argument does not fit.
   */
  public final Provider<HubTabAnalyticDelegateImpl<Unit>> hubTabAnalyticDelegateProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  /**
   * Last in every parameter list here, unlike the bracket factory, where the dispatcher holder
   * comes first. The order only has to match this view model's constructor.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public StandingsCompetitionViewModel_Factory(
      Provider<StandingsCompetitionPagingDelegate> standingsCompetitionPagingDelegateProvider,
      Provider<StandingsViewModelDelegateImpl> standingsViewModelDelegateProvider,
      Provider<GetStandingsTableByTaxonomyIdUseCase> getStandingsTableByTaxonomyIdUseCaseProvider,
      Provider<CompetitionInfoMapper> competitionInfoMapperProvider,
      Provider<StandingsFiltersMapper> standingsFiltersMapperProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<HubTabAnalyticDelegateImpl<Unit>> hubTabAnalyticDelegateProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.standingsCompetitionPagingDelegateProvider = standingsCompetitionPagingDelegateProvider;
    this.standingsViewModelDelegateProvider = standingsViewModelDelegateProvider;
    this.getStandingsTableByTaxonomyIdUseCaseProvider = getStandingsTableByTaxonomyIdUseCaseProvider;
    this.competitionInfoMapperProvider = competitionInfoMapperProvider;
    this.standingsFiltersMapperProvider = standingsFiltersMapperProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.hubTabAnalyticDelegateProvider = hubTabAnalyticDelegateProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public StandingsCompetitionViewModel get() {
    // Providers are called left to right in the listed order. A provider that throws stops
    // construction before the later providers run, and no view model is returned.
    return newInstance(standingsCompetitionPagingDelegateProvider.get(), standingsViewModelDelegateProvider.get(), getStandingsTableByTaxonomyIdUseCaseProvider.get(), competitionInfoMapperProvider.get(), standingsFiltersMapperProvider.get(), errorMapperProvider.get(), hubTabAnalyticDelegateProvider.get(), coroutineDispatcherHolderProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same nine-slot order.
   */
  public static StandingsCompetitionViewModel_Factory create(
      Provider<StandingsCompetitionPagingDelegate> standingsCompetitionPagingDelegateProvider,
      Provider<StandingsViewModelDelegateImpl> standingsViewModelDelegateProvider,
      Provider<GetStandingsTableByTaxonomyIdUseCase> getStandingsTableByTaxonomyIdUseCaseProvider,
      Provider<CompetitionInfoMapper> competitionInfoMapperProvider,
      Provider<StandingsFiltersMapper> standingsFiltersMapperProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<HubTabAnalyticDelegateImpl<Unit>> hubTabAnalyticDelegateProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new StandingsCompetitionViewModel_Factory(standingsCompetitionPagingDelegateProvider, standingsViewModelDelegateProvider, getStandingsTableByTaxonomyIdUseCaseProvider, competitionInfoMapperProvider, standingsFiltersMapperProvider, errorMapperProvider, hubTabAnalyticDelegateProvider, coroutineDispatcherHolderProvider, savedStateHandleProvider);
  }

  public static StandingsCompetitionViewModel newInstance(
      StandingsCompetitionPagingDelegate standingsCompetitionPagingDelegate,
      StandingsViewModelDelegateImpl standingsViewModelDelegate,
      GetStandingsTableByTaxonomyIdUseCase getStandingsTableByTaxonomyIdUseCase,
      CompetitionInfoMapper competitionInfoMapper, StandingsFiltersMapper standingsFiltersMapper,
      ErrorMapper errorMapper, HubTabAnalyticDelegateImpl<Unit> hubTabAnalyticDelegate,
      CoroutineDispatcherHolder coroutineDispatcherHolder, SavedStateHandle savedStateHandle) {
    // A plain constructor call with no checks, so newInstance can build the view model from
    // ready-made dependencies without any Provider.
    return new StandingsCompetitionViewModel(standingsCompetitionPagingDelegate, standingsViewModelDelegate, getStandingsTableByTaxonomyIdUseCase, competitionInfoMapper, standingsFiltersMapper, errorMapper, hubTabAnalyticDelegate, coroutineDispatcherHolder, savedStateHandle);
  }
}
