/*
 * Assembles FetchAlertablesNotificationsSettingsOlympicsStrategyImpl from seven providers: two
 * alert use cases, a default-country use case, an alert mapper, locale and theme helpers and a
 * dispatcher holder. The factory only stores providers, and nothing is resolved until get runs.
 * get pulls one value from each provider and passes them to newInstance. create and the public
 * constructor are equivalent ways to build the factory. newInstance builds the strategy directly
 * from values that are already resolved.
 */
package com.dravirel.olympics.presentation.notifications;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.locale.LocaleHelper;
import com.dravirel.business.usecase.competition.user.alert.GetUserDedicatedCompetitionAlertablesUseCase;
import com.dravirel.business.usecase.country.GetDefaultCountryUseCase;
import com.dravirel.business.usecase.user.alert.RemoveSubscribedUserAlertsUseCase;
import com.dravirel.presentation.mapper.alert.TopLevelDedicatedCompetitionAlertMapper;
import com.dravirel.presentation.theme.ThemeProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchAlertablesNotificationsSettingsOlympicsStrategyImpl_Factory implements Factory<FetchAlertablesNotificationsSettingsOlympicsStrategyImpl> {
  /**
   * The seven provider fields are final and set once in the constructor. Their order matches the
   * parameter order of the constructor, create and newInstance.
   */
  public final Provider<GetUserDedicatedCompetitionAlertablesUseCase> getUserDedicatedCompetitionAlertablesUseCaseProvider;

  public final Provider<RemoveSubscribedUserAlertsUseCase> removeSubscribedUserAlertsUseCaseProvider;

  public final Provider<GetDefaultCountryUseCase> getDefaultCountryUseCaseProvider;

  public final Provider<TopLevelDedicatedCompetitionAlertMapper> topLevelDedicatedCompetitionAlertMapperProvider;

  public final Provider<LocaleHelper> localeHelperProvider;

  public final Provider<ThemeProvider> themeProviderProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public FetchAlertablesNotificationsSettingsOlympicsStrategyImpl_Factory(
      Provider<GetUserDedicatedCompetitionAlertablesUseCase> getUserDedicatedCompetitionAlertablesUseCaseProvider,
      Provider<RemoveSubscribedUserAlertsUseCase> removeSubscribedUserAlertsUseCaseProvider,
      Provider<GetDefaultCountryUseCase> getDefaultCountryUseCaseProvider,
      Provider<TopLevelDedicatedCompetitionAlertMapper> topLevelDedicatedCompetitionAlertMapperProvider,
      Provider<LocaleHelper> localeHelperProvider, Provider<ThemeProvider> themeProviderProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    // The constructor only assigns fields and calls no provider, so building the factory never
    // creates any dependency.
    this.getUserDedicatedCompetitionAlertablesUseCaseProvider = getUserDedicatedCompetitionAlertablesUseCaseProvider;
    this.removeSubscribedUserAlertsUseCaseProvider = removeSubscribedUserAlertsUseCaseProvider;
    this.getDefaultCountryUseCaseProvider = getDefaultCountryUseCaseProvider;
    this.topLevelDedicatedCompetitionAlertMapperProvider = topLevelDedicatedCompetitionAlertMapperProvider;
    this.localeHelperProvider = localeHelperProvider;
    this.themeProviderProvider = themeProviderProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public FetchAlertablesNotificationsSettingsOlympicsStrategyImpl get() {
    // Resolves all seven providers in parameter order, then constructs the strategy. Each get call
    // may return a fresh or a shared instance depending on the provider's binding, so two calls to
    // this method need not share dependencies.
    return newInstance(getUserDedicatedCompetitionAlertablesUseCaseProvider.get(), removeSubscribedUserAlertsUseCaseProvider.get(), getDefaultCountryUseCaseProvider.get(), topLevelDedicatedCompetitionAlertMapperProvider.get(), localeHelperProvider.get(), themeProviderProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  public static FetchAlertablesNotificationsSettingsOlympicsStrategyImpl_Factory create(
      Provider<GetUserDedicatedCompetitionAlertablesUseCase> getUserDedicatedCompetitionAlertablesUseCaseProvider,
      Provider<RemoveSubscribedUserAlertsUseCase> removeSubscribedUserAlertsUseCaseProvider,
      Provider<GetDefaultCountryUseCase> getDefaultCountryUseCaseProvider,
      Provider<TopLevelDedicatedCompetitionAlertMapper> topLevelDedicatedCompetitionAlertMapperProvider,
      Provider<LocaleHelper> localeHelperProvider, Provider<ThemeProvider> themeProviderProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    // Static counterpart to the constructor with the same argument order. Every provider has a
    // distinct type, so a misplaced argument fails to type-check instead of silently swapping
    // dependencies.
    return new FetchAlertablesNotificationsSettingsOlympicsStrategyImpl_Factory(getUserDedicatedCompetitionAlertablesUseCaseProvider, removeSubscribedUserAlertsUseCaseProvider, getDefaultCountryUseCaseProvider, topLevelDedicatedCompetitionAlertMapperProvider, localeHelperProvider, themeProviderProvider, coroutineDispatcherHolderProvider);
  }

  public static FetchAlertablesNotificationsSettingsOlympicsStrategyImpl newInstance(
      GetUserDedicatedCompetitionAlertablesUseCase getUserDedicatedCompetitionAlertablesUseCase,
      RemoveSubscribedUserAlertsUseCase removeSubscribedUserAlertsUseCase,
      GetDefaultCountryUseCase getDefaultCountryUseCase,
      TopLevelDedicatedCompetitionAlertMapper topLevelDedicatedCompetitionAlertMapper,
      LocaleHelper localeHelper, ThemeProvider themeProvider,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    // The only call to the strategy's constructor. Positions follow its declared parameters, with
    // the locale helper before the theme provider and the dispatcher holder last.
    return new FetchAlertablesNotificationsSettingsOlympicsStrategyImpl(getUserDedicatedCompetitionAlertablesUseCase, removeSubscribedUserAlertsUseCase, getDefaultCountryUseCase, topLevelDedicatedCompetitionAlertMapper, localeHelper, themeProvider, coroutineDispatcherHolder);
  }
}
