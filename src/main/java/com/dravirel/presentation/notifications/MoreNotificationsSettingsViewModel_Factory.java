/*
 * Builds MoreNotificationsSettingsViewModel instances for Dagger from six providers, one per
 * constructor argument. get() resolves every provider at call time and passes the results to
 * newInstance, which calls the constructor in the same argument order. create only wraps the
 * providers. Nothing is cached here, so each get() yields a new view model, and whether its
 * dependencies are shared depends on how the providers themselves are scoped.
 */
package com.dravirel.presentation.notifications;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.user.alert.GetUserAlertablesUseCase;
import com.dravirel.commons.ErrorMapper;
import com.dravirel.presentation.hubpage.sport.ViewModelAnalyticsDelegateImpl;
import com.dravirel.presentation.mapper.alert.AllSportsAlertMapper;
import com.dravirel.presentation.theme.ThemeProvider;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MoreNotificationsSettingsViewModel_Factory implements Factory<MoreNotificationsSettingsViewModel> {
  // Held unresolved; each provider is asked for its value only inside get(), never at
  // construction.
  public final Provider<GetUserAlertablesUseCase> userAlertablesUseCaseProvider;

  public final Provider<AllSportsAlertMapper> allSportsAlertMapperProvider;

  public final Provider<ErrorMapper> errorMapperProvider;

  public final Provider<ThemeProvider> themeProviderProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  // Bound with the Unit type argument, so only a delegate bound for that exact argument type
  // satisfies this provider.
  public final Provider<ViewModelAnalyticsDelegateImpl<Unit>> analyticsDelegateProvider;

  public MoreNotificationsSettingsViewModel_Factory(
      Provider<GetUserAlertablesUseCase> userAlertablesUseCaseProvider,
      Provider<AllSportsAlertMapper> allSportsAlertMapperProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<ThemeProvider> themeProviderProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<ViewModelAnalyticsDelegateImpl<Unit>> analyticsDelegateProvider) {
    this.userAlertablesUseCaseProvider = userAlertablesUseCaseProvider;
    this.allSportsAlertMapperProvider = allSportsAlertMapperProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.themeProviderProvider = themeProviderProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.analyticsDelegateProvider = analyticsDelegateProvider;
  }

  @Override
  public MoreNotificationsSettingsViewModel get() {
    // Resolution follows the constructor parameter order; a provider that throws here stops the
    // call before any view model is created.
    return newInstance(userAlertablesUseCaseProvider.get(), allSportsAlertMapperProvider.get(), errorMapperProvider.get(), themeProviderProvider.get(), coroutineDispatcherHolderProvider.get(), analyticsDelegateProvider.get());
  }

  // Static entry point that does the same as the constructor.
  public static MoreNotificationsSettingsViewModel_Factory create(
      Provider<GetUserAlertablesUseCase> userAlertablesUseCaseProvider,
      Provider<AllSportsAlertMapper> allSportsAlertMapperProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<ThemeProvider> themeProviderProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<ViewModelAnalyticsDelegateImpl<Unit>> analyticsDelegateProvider) {
    return new MoreNotificationsSettingsViewModel_Factory(userAlertablesUseCaseProvider, allSportsAlertMapperProvider, errorMapperProvider, themeProviderProvider, coroutineDispatcherHolderProvider, analyticsDelegateProvider);
  }

  // Takes values that are already resolved, so callers can build the view model without any
  // providers.
  public static MoreNotificationsSettingsViewModel newInstance(
      GetUserAlertablesUseCase userAlertablesUseCase, AllSportsAlertMapper allSportsAlertMapper,
      ErrorMapper errorMapper, ThemeProvider themeProvider,
      CoroutineDispatcherHolder coroutineDispatcherHolder,
      ViewModelAnalyticsDelegateImpl<Unit> analyticsDelegate) {
    return new MoreNotificationsSettingsViewModel(userAlertablesUseCase, allSportsAlertMapper, errorMapper, themeProvider, coroutineDispatcherHolder, analyticsDelegate);
  }
}
