/*
 * Builds FetchAlertablesNotificationsSettingsStrategyImpl for dependency injection from five
 * providers. These are the alertables fetch use case, the alert removal use case, the top-level
 * alert mapper, the theme provider and the coroutine dispatcher holder. get takes one value from
 * each and passes them positionally to newInstance, which calls the constructor. create is the
 * static way to build the factory from providers.
 */
package com.dravirel.presentation.notifications;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.user.alert.GetUserAlertablesUseCase;
import com.dravirel.business.usecase.user.alert.RemoveSubscribedUserAlertsUseCase;
import com.dravirel.presentation.mapper.alert.TopLevelAlertMapper;
import com.dravirel.presentation.theme.ThemeProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope and no qualifiers are recorded, so every get returns a separate strategy instance built
 * from unqualified bindings.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchAlertablesNotificationsSettingsStrategyImpl_Factory implements Factory<FetchAlertablesNotificationsSettingsStrategyImpl> {
  /**
   * Supplies the use case that fetches the user's alertables.
   */
  public final Provider<GetUserAlertablesUseCase> getAlertablesUseCaseProvider;

  /**
   * Supplies the use case that removes subscribed alerts.
   */
  public final Provider<RemoveSubscribedUserAlertsUseCase> removeAlertsUseCaseProvider;

  public final Provider<TopLevelAlertMapper> alertMapperProvider;

  public final Provider<ThemeProvider> themeProviderProvider;

  /**
   * Supplies the dispatcher holder; the factory only forwards it to the constructor.
   */
  public final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  public FetchAlertablesNotificationsSettingsStrategyImpl_Factory(
      Provider<GetUserAlertablesUseCase> getAlertablesUseCaseProvider,
      Provider<RemoveSubscribedUserAlertsUseCase> removeAlertsUseCaseProvider,
      Provider<TopLevelAlertMapper> alertMapperProvider,
      Provider<ThemeProvider> themeProviderProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider) {
    this.getAlertablesUseCaseProvider = getAlertablesUseCaseProvider;
    this.removeAlertsUseCaseProvider = removeAlertsUseCaseProvider;
    this.alertMapperProvider = alertMapperProvider;
    this.themeProviderProvider = themeProviderProvider;
    this.dispatcherHolderProvider = dispatcherHolderProvider;
  }

  @Override
  public FetchAlertablesNotificationsSettingsStrategyImpl get() {
    // Every provider is queried on each call in constructor order: fetch use case, removal use
    // case, mapper, theme provider, dispatcher holder.
    return newInstance(getAlertablesUseCaseProvider.get(), removeAlertsUseCaseProvider.get(), alertMapperProvider.get(), themeProviderProvider.get(), dispatcherHolderProvider.get());
  }

  public static FetchAlertablesNotificationsSettingsStrategyImpl_Factory create(
      Provider<GetUserAlertablesUseCase> getAlertablesUseCaseProvider,
      Provider<RemoveSubscribedUserAlertsUseCase> removeAlertsUseCaseProvider,
      Provider<TopLevelAlertMapper> alertMapperProvider,
      Provider<ThemeProvider> themeProviderProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider) {
    // Only stores the providers; no dependency is resolved until get is called.
    return new FetchAlertablesNotificationsSettingsStrategyImpl_Factory(getAlertablesUseCaseProvider, removeAlertsUseCaseProvider, alertMapperProvider, themeProviderProvider, dispatcherHolderProvider);
  }

  public static FetchAlertablesNotificationsSettingsStrategyImpl newInstance(
      GetUserAlertablesUseCase getAlertablesUseCase,
      RemoveSubscribedUserAlertsUseCase removeAlertsUseCase, TopLevelAlertMapper alertMapper,
      ThemeProvider themeProvider, CoroutineDispatcherHolder dispatcherHolder) {
    // Arguments are passed positionally, so their order must track the constructor signature.
    return new FetchAlertablesNotificationsSettingsStrategyImpl(getAlertablesUseCase, removeAlertsUseCase, alertMapper, themeProvider, dispatcherHolder);
  }
}
