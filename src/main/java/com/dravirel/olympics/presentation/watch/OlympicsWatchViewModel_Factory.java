/*
 * Creates OlympicsWatchViewModel instances from five providers: the coroutine dispatcher holder,
 * the watch tabs use case, the tabs UI mapper, the error mapper and the chips delegate. The
 * constructor and create() only store the providers. Each get() resolves all of them and hands
 * them to newInstance, which calls the ViewModel constructor directly.
 */
package com.dravirel.olympics.presentation.watch;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.tabs.GetWatchTabsUseCase;
import com.dravirel.commons.ErrorMapper;
import com.dravirel.presentation.tabs.ChipsViewModelDelegateImpl;
import com.dravirel.presentation.tabs.TabsUiMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OlympicsWatchViewModel_Factory implements Factory<OlympicsWatchViewModel> {
  /**
   * Not resolved until get(), so creating the factory builds none of the ViewModel's dependencies.
   */
  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public final Provider<GetWatchTabsUseCase> getWatchTabsUseCaseProvider;

  public final Provider<TabsUiMapper> tabsUiMapperProvider;

  public final Provider<ErrorMapper> errorMapperProvider;

  public final Provider<ChipsViewModelDelegateImpl> chipsViewModelDelegateImplProvider;

  /**
   * Stores the providers without null checks; a missing provider only surfaces as an error once
   * get() calls it.
   */
  public OlympicsWatchViewModel_Factory(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetWatchTabsUseCase> getWatchTabsUseCaseProvider,
      Provider<TabsUiMapper> tabsUiMapperProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<ChipsViewModelDelegateImpl> chipsViewModelDelegateImplProvider) {
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.getWatchTabsUseCaseProvider = getWatchTabsUseCaseProvider;
    this.tabsUiMapperProvider = tabsUiMapperProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.chipsViewModelDelegateImplProvider = chipsViewModelDelegateImplProvider;
  }

  @Override
  public OlympicsWatchViewModel get() {
    // Every call resolves each provider again and returns a new ViewModel; whether the
    // dependencies inside are shared between ViewModels depends on their bindings.
    return newInstance(coroutineDispatcherHolderProvider.get(), getWatchTabsUseCaseProvider.get(), tabsUiMapperProvider.get(), errorMapperProvider.get(), chipsViewModelDelegateImplProvider.get());
  }

  public static OlympicsWatchViewModel_Factory create(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetWatchTabsUseCase> getWatchTabsUseCaseProvider,
      Provider<TabsUiMapper> tabsUiMapperProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<ChipsViewModelDelegateImpl> chipsViewModelDelegateImplProvider) {
    // Static equivalent of the constructor, for wiring code that builds the factory.
    return new OlympicsWatchViewModel_Factory(coroutineDispatcherHolderProvider, getWatchTabsUseCaseProvider, tabsUiMapperProvider, errorMapperProvider, chipsViewModelDelegateImplProvider);
  }

  public static OlympicsWatchViewModel newInstance(
      CoroutineDispatcherHolder coroutineDispatcherHolder, GetWatchTabsUseCase getWatchTabsUseCase,
      TabsUiMapper tabsUiMapper, ErrorMapper errorMapper,
      ChipsViewModelDelegateImpl chipsViewModelDelegateImpl) {
    // Parameters pass through by position, in the order the ViewModel constructor declares them; a
    // change to that constructor must be mirrored here and in get().
    return new OlympicsWatchViewModel(coroutineDispatcherHolder, getWatchTabsUseCase, tabsUiMapper, errorMapper, chipsViewModelDelegateImpl);
  }
}
