/*
 * Builds SportHubViewModel objects from seven providers. The constructor and the static create
 * only store the providers. Each get then calls every provider once, in field order, and hands the
 * values to newInstance, which calls the view model constructor. Nothing is cached here, so every
 * get yields a new view model, and whether dependencies are shared between view models rests on
 * the providers passed in. The analytics delegate is fixed to the Unit type argument.
 */
package com.dravirel.presentation.hubpage.sport;

import androidx.lifecycle.SavedStateHandle;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.scorecenter.tabs.GetScoreCenterTabsByTaxonomyIdUseCase;
import com.dravirel.commons.ErrorMapper;
import com.dravirel.presentation.hubpage.helper.HubDynamicTabHelper;
import com.dravirel.presentation.scorecenter.tabs.ScoreCenterTabsUiMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Unit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SportHubViewModel_Factory implements Factory<SportHubViewModel> {
  /**
   * Each provider field feeds the newInstance parameter in the same position; get reads them top
   * to bottom.
   */
  public final Provider<GetScoreCenterTabsByTaxonomyIdUseCase> scoreCenterTabsUseCaseProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public final Provider<HubDynamicTabHelper> hubDynamicTabHelperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public final Provider<ScoreCenterTabsUiMapper> scoreCenterTabsUiMapperProvider;

  public final Provider<ErrorMapper> errorMapperProvider;

  public final Provider<ViewModelAnalyticsDelegateImpl<Unit>> analyticsDelegateProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs.
   */
  public SportHubViewModel_Factory(
      Provider<GetScoreCenterTabsByTaxonomyIdUseCase> scoreCenterTabsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HubDynamicTabHelper> hubDynamicTabHelperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<ScoreCenterTabsUiMapper> scoreCenterTabsUiMapperProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<ViewModelAnalyticsDelegateImpl<Unit>> analyticsDelegateProvider) {
    this.scoreCenterTabsUseCaseProvider = scoreCenterTabsUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.hubDynamicTabHelperProvider = hubDynamicTabHelperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.scoreCenterTabsUiMapperProvider = scoreCenterTabsUiMapperProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.analyticsDelegateProvider = analyticsDelegateProvider;
  }

  /**
   * Calls all seven providers on every call; if one throws, the view model is never built.
   */
  @Override
  public SportHubViewModel get() {
    // The argument order must match the SportHubViewModel constructor exactly, with the use case
    // first and the Unit analytics delegate last.
    return newInstance(scoreCenterTabsUseCaseProvider.get(), savedStateHandleProvider.get(), hubDynamicTabHelperProvider.get(), coroutineDispatcherHolderProvider.get(), scoreCenterTabsUiMapperProvider.get(), errorMapperProvider.get(), analyticsDelegateProvider.get());
  }

  /**
   * Equivalent to the constructor; it takes the same providers in the same order and wraps them
   * without resolving any.
   */
  public static SportHubViewModel_Factory create(
      Provider<GetScoreCenterTabsByTaxonomyIdUseCase> scoreCenterTabsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HubDynamicTabHelper> hubDynamicTabHelperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<ScoreCenterTabsUiMapper> scoreCenterTabsUiMapperProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<ViewModelAnalyticsDelegateImpl<Unit>> analyticsDelegateProvider) {
    return new SportHubViewModel_Factory(scoreCenterTabsUseCaseProvider, savedStateHandleProvider, hubDynamicTabHelperProvider, coroutineDispatcherHolderProvider, scoreCenterTabsUiMapperProvider, errorMapperProvider, analyticsDelegateProvider);
  }

  /**
   * Builds the view model straight from ready instances, for callers that already hold the
   * dependencies and need no providers.
   */
  public static SportHubViewModel newInstance(
      GetScoreCenterTabsByTaxonomyIdUseCase scoreCenterTabsUseCase, SavedStateHandle savedStateHandle,
      HubDynamicTabHelper hubDynamicTabHelper,
      CoroutineDispatcherHolder coroutineDispatcherHolder,
      ScoreCenterTabsUiMapper scoreCenterTabsUiMapper, ErrorMapper errorMapper,
      ViewModelAnalyticsDelegateImpl<Unit> analyticsDelegate) {
    // Passes the seven values through unchanged and in the order received.
    return new SportHubViewModel(scoreCenterTabsUseCase, savedStateHandle, hubDynamicTabHelper, coroutineDispatcherHolder, scoreCenterTabsUiMapper, errorMapper, analyticsDelegate);
  }
}
