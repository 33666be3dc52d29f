/*
 * Supplies OlympicsHubPageD3PageViewModel instances for Dagger from a SavedStateHandle provider
 * and a HubTabAnalyticDelegateImpl<Unit> provider. get resolves both and calls newInstance, which
 * runs the view model constructor.
 */
package com.dravirel.olympics.presentation.renrovo;

import androidx.lifecycle.SavedStateHandle;

import com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Unit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OlympicsHubPageD3PageViewModel_Factory implements Factory<OlympicsHubPageD3PageViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Dagger keys include type arguments, so this needs a binding for the Unit variant specifically.
   * A delegate with another type argument would be a separate, unrelated binding.
   */
  public final Provider<HubTabAnalyticDelegateImpl<Unit>> tabAnalyticDelegateProvider;

  public OlympicsHubPageD3PageViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HubTabAnalyticDelegateImpl<Unit>> tabAnalyticDelegateProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.tabAnalyticDelegateProvider = tabAnalyticDelegateProvider;
  }

  @Override
  public OlympicsHubPageD3PageViewModel get() {
    // Builds a new view model on every call, querying the handle provider first and then the
    // delegate provider.
    return newInstance(savedStateHandleProvider.get(), tabAnalyticDelegateProvider.get());
  }

  public static OlympicsHubPageD3PageViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HubTabAnalyticDelegateImpl<Unit>> tabAnalyticDelegateProvider) {
    return new OlympicsHubPageD3PageViewModel_Factory(savedStateHandleProvider, tabAnalyticDelegateProvider);
  }

  /**
   * Builds straight from resolved values with no checks. get uses it, so both paths construct
   * identically.
   */
  public static OlympicsHubPageD3PageViewModel newInstance(SavedStateHandle savedStateHandle,
      HubTabAnalyticDelegateImpl<Unit> tabAnalyticDelegate) {
    return new OlympicsHubPageD3PageViewModel(savedStateHandle, tabAnalyticDelegate);
  }
}
