/*
 * Dagger factory for OlympicsViewModel that holds providers for the dispatcher holder, home-tabs
 * use case, tab UI mapper, error mapper and an analytics delegate. get() resolves all five in
 * constructor order and builds a new view model through newInstance. create() and the constructor
 * only record the providers.
 */
package com.dravirel.olympics.presentation.main;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.tabs.GetHomeTabsUseCase;
import com.dravirel.commons.ErrorMapper;
import com.dravirel.olympics.presentation.renrovo.OlympicsRenrovoAnalyticDelegateImpl;
import com.dravirel.presentation.tabs.TabsUiMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Unit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OlympicsViewModel_Factory implements Factory<OlympicsViewModel> {
  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public final Provider<GetHomeTabsUseCase> homeTabsUseCaseProvider;

  public final Provider<TabsUiMapper> tabsUiMapperProvider;

  public final Provider<ErrorMapper> errorMapperProvider;

  // The delegate is requested with Unit as its type argument, so this field matches the
  // OlympicsRenrovoAnalyticDelegateImpl<Unit> binding specifically, not another parameterization.
  public final Provider<OlympicsRenrovoAnalyticDelegateImpl<Unit>> renrovoAnalyticDelegateProvider;

  // Stores providers without resolving them; a failing dependency surfaces only when get() is
  // called.
  public OlympicsViewModel_Factory(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetHomeTabsUseCase> homeTabsUseCaseProvider,
      Provider<TabsUiMapper> tabsUiMapperProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<OlympicsRenrovoAnalyticDelegateImpl<Unit>> renrovoAnalyticDelegateProvider) {
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.homeTabsUseCaseProvider = homeTabsUseCaseProvider;
    this.tabsUiMapperProvider = tabsUiMapperProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.renrovoAnalyticDelegateProvider = renrovoAnalyticDelegateProvider;
  }

  @Override
  public OlympicsViewModel get() {
    // Resolves the providers in declaration order on each call. An exception from any provider
    // stops construction and propagates to the caller of get().
    return newInstance(coroutineDispatcherHolderProvider.get(), homeTabsUseCaseProvider.get(), tabsUiMapperProvider.get(), errorMapperProvider.get(), renrovoAnalyticDelegateProvider.get());
  }

  public static OlympicsViewModel_Factory create(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetHomeTabsUseCase> homeTabsUseCaseProvider,
      Provider<TabsUiMapper> tabsUiMapperProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<OlympicsRenrovoAnalyticDelegateImpl<Unit>> renrovoAnalyticDelegateProvider) {
    return new OlympicsViewModel_Factory(coroutineDispatcherHolderProvider, homeTabsUseCaseProvider, tabsUiMapperProvider, errorMapperProvider, renrovoAnalyticDelegateProvider);
  }

  // Bypasses the providers entirely, for callers that already have all five dependencies. No
  // argument is checked for null before it reaches the constructor.
  public static OlympicsViewModel newInstance(
      CoroutineDispatcherHolder coroutineDispatcherHolder, GetHomeTabsUseCase homeTabsUseCase,
      TabsUiMapper tabsUiMapper, ErrorMapper errorMapper,
      OlympicsRenrovoAnalyticDelegateImpl<Unit> renrovoAnalyticDelegate) {
    return new OlympicsViewModel(coroutineDispatcherHolder, homeTabsUseCase, tabsUiMapper, errorMapper, renrovoAnalyticDelegate);
  }
}
