/*
 * Creates OlympicsCountryViewModel for dependency injection by holding one Provider per
 * constructor dependency, among them two concrete delegate implementations for chips and favourite
 * updates. create or the constructor stores the providers. Each get resolves them all and feeds
 * newInstance, which calls the ViewModel constructor. Nothing is cached, so every get returns a
 * separate ViewModel with freshly requested dependencies.
 */
package com.dravirel.olympics.presentation.country;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.user.GetUserUseCase;
import com.dravirel.commons.ErrorMapper;
import com.dravirel.olympics.business.usecase.country.GetOlympicsCountryHubHeaderUseCase;
import com.dravirel.olympics.business.usecase.country.GetOlympicsFavoriteCountryUseCase;
import com.dravirel.olympics.presentation.country.mapper.OlympicsCountryHubHeaderUiMapper;
import com.dravirel.presentation.favorites.FavoriteUpdatesViewModelDelegateImpl;
import com.dravirel.presentation.tabs.ChipsViewModelDelegateImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OlympicsCountryViewModel_Factory implements Factory<OlympicsCountryViewModel> {
  public final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  public final Provider<GetOlympicsFavoriteCountryUseCase> favoriteCountryUseCaseProvider;

  public final Provider<GetOlympicsCountryHubHeaderUseCase> countryHubHeaderUseCaseProvider;

  public final Provider<GetUserUseCase> userUseCaseProvider;

  /**
   * The header mapper and the header use case come from separate providers. Nothing here links
   * them, so each can be rebound independently.
   */
  public final Provider<OlympicsCountryHubHeaderUiMapper> headerUiMapperProvider;

  public final Provider<ErrorMapper> errorMapperProvider;

  /**
   * The chips and favourite-update delegates are requested as concrete Impl classes. The bindings
   * that satisfy them must therefore provide those exact types rather than an interface.
   */
  public final Provider<ChipsViewModelDelegateImpl> chipsDelegateProvider;

  public final Provider<FavoriteUpdatesViewModelDelegateImpl> favoriteUpdatesDelegateProvider;

  /**
   * Argument order matches the field order, newInstance and the ViewModel constructor. Every
   * parameter type is distinct, so a provider passed out of order is caught at compile time.
   */
  public OlympicsCountryViewModel_Factory(
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<GetOlympicsFavoriteCountryUseCase> favoriteCountryUseCaseProvider,
      Provider<GetOlympicsCountryHubHeaderUseCase> countryHubHeaderUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<OlympicsCountryHubHeaderUiMapper> headerUiMapperProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<ChipsViewModelDelegateImpl> chipsDelegateProvider,
      Provider<FavoriteUpdatesViewModelDelegateImpl> favoriteUpdatesDelegateProvider) {
    this.dispatcherHolderProvider = dispatcherHolderProvider;
    this.favoriteCountryUseCaseProvider = favoriteCountryUseCaseProvider;
    this.countryHubHeaderUseCaseProvider = countryHubHeaderUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.headerUiMapperProvider = headerUiMapperProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.chipsDelegateProvider = chipsDelegateProvider;
    this.favoriteUpdatesDelegateProvider = favoriteUpdatesDelegateProvider;
  }

  @Override
  public OlympicsCountryViewModel get() {
    // Each call asks all eight providers in turn, so two calls to get produce two ViewModels and
    // sixteen provider lookups. An exception from any provider leaves no ViewModel.
    return newInstance(dispatcherHolderProvider.get(), favoriteCountryUseCaseProvider.get(), countryHubHeaderUseCaseProvider.get(), userUseCaseProvider.get(), headerUiMapperProvider.get(), errorMapperProvider.get(), chipsDelegateProvider.get(), favoriteUpdatesDelegateProvider.get());
  }

  public static OlympicsCountryViewModel_Factory create(
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<GetOlympicsFavoriteCountryUseCase> favoriteCountryUseCaseProvider,
      Provider<GetOlympicsCountryHubHeaderUseCase> countryHubHeaderUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<OlympicsCountryHubHeaderUiMapper> headerUiMapperProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<ChipsViewModelDelegateImpl> chipsDelegateProvider,
      Provider<FavoriteUpdatesViewModelDelegateImpl> favoriteUpdatesDelegateProvider) {
    // Static entry point equivalent to the public constructor. It performs no validation, so null
    // providers are stored and only fail when get calls them.
    return new OlympicsCountryViewModel_Factory(dispatcherHolderProvider, favoriteCountryUseCaseProvider, countryHubHeaderUseCaseProvider, userUseCaseProvider, headerUiMapperProvider, errorMapperProvider, chipsDelegateProvider, favoriteUpdatesDelegateProvider);
  }

  public static OlympicsCountryViewModel newInstance(
      CoroutineDispatcherHolder dispatcherHolder,
      GetOlympicsFavoriteCountryUseCase favoriteCountryUseCase,
      GetOlympicsCountryHubHeaderUseCase countryHubHeaderUseCase, GetUserUseCase userUseCase,
      OlympicsCountryHubHeaderUiMapper headerUiMapper, ErrorMapper errorMapper,
      ChipsViewModelDelegateImpl chipsDelegate,
      FavoriteUpdatesViewModelDelegateImpl favoriteUpdatesDelegate) {
    // Forwards the arguments unchanged to the constructor, letting callers that already hold
    // instances bypass the providers.
    return new OlympicsCountryViewModel(dispatcherHolder, favoriteCountryUseCase, countryHubHeaderUseCase, userUseCase, headerUiMapper, errorMapper, chipsDelegate, favoriteUpdatesDelegate);
  }
}
