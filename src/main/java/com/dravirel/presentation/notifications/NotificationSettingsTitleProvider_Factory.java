/*
 * Supplies NotificationSettingsTitleProvider objects by pulling an AppConfig and a
 * DedicatedCompetitionNotificationProvider from their providers and passing them to the
 * constructor. create and newInstance are the static entry points for the provider-based path and
 * the value-based path.
 */
package com.dravirel.presentation.notifications;

import com.dravirel.business.AppConfig;
import com.dravirel.presentation.main.competition.DedicatedCompetitionNotificationProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationSettingsTitleProvider_Factory implements Factory<NotificationSettingsTitleProvider> {
  public final Provider<AppConfig> appConfigProvider;

  // Despite the missing Provider suffix in its name, this field holds a Provider, which is
  // resolved only inside get().
  public final Provider<DedicatedCompetitionNotificationProvider> dedicatedCompetitionNotificationProvider;

  public NotificationSettingsTitleProvider_Factory(Provider<AppConfig> appConfigProvider,
      Provider<DedicatedCompetitionNotificationProvider> dedicatedCompetitionNotificationProvider) {
    this.appConfigProvider = appConfigProvider;
    this.dedicatedCompetitionNotificationProvider = dedicatedCompetitionNotificationProvider;
  }

  @Override
  public NotificationSettingsTitleProvider get() {
    // No caching: every call builds a new title provider.
    return newInstance(appConfigProvider.get(), dedicatedCompetitionNotificationProvider.get());
  }

  public static NotificationSettingsTitleProvider_Factory create(
      Provider<AppConfig> appConfigProvider,
      Provider<DedicatedCompetitionNotificationProvider> dedicatedCompetitionNotificationProvider) {
    return new NotificationSettingsTitleProvider_Factory(appConfigProvider, dedicatedCompetitionNotificationProvider);
  }

  public static NotificationSettingsTitleProvider newInstance(AppConfig appConfig,
      DedicatedCompetitionNotificationProvider dedicatedCompetitionNotificationProvider) {
    return new NotificationSettingsTitleProvider(appConfig, dedicatedCompetitionNotificationProvider);
  }
}
