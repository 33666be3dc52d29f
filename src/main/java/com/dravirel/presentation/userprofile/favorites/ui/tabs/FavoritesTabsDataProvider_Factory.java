/*
 * Creates FavoritesTabsDataProvider objects for Dagger from providers of AppConfig and
 * DedicatedCompetitionTabsDataProvider. The providers are only stored until get(), which resolves
 * both and passes them to newInstance. create is the static entry point that builds the factory,
 * and newInstance builds the object from ready instances.
 */
package com.dravirel.presentation.userprofile.favorites.ui.tabs;

import com.dravirel.business.AppConfig;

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
    "rawtypes"
})
public final class FavoritesTabsDataProvider_Factory implements Factory<FavoritesTabsDataProvider> {
  public final Provider<AppConfig> appConfigProvider;

  public final Provider<DedicatedCompetitionTabsDataProvider> dedicatedCompetitionTabsDataProvider;

  public FavoritesTabsDataProvider_Factory(Provider<AppConfig> appConfigProvider,
      Provider<DedicatedCompetitionTabsDataProvider> dedicatedCompetitionTabsDataProvider) {
    this.appConfigProvider = appConfigProvider;
    this.dedicatedCompetitionTabsDataProvider = dedicatedCompetitionTabsDataProvider;
  }

  @Override
  public FavoritesTabsDataProvider get() {
    // A new data provider is built on each call, with both dependencies resolved fresh from their
    // providers in this order.
    return newInstance(appConfigProvider.get(), dedicatedCompetitionTabsDataProvider.get());
  }

  public static FavoritesTabsDataProvider_Factory create(Provider<AppConfig> appConfigProvider,
      Provider<DedicatedCompetitionTabsDataProvider> dedicatedCompetitionTabsDataProvider) {
    return new FavoritesTabsDataProvider_Factory(appConfigProvider, dedicatedCompetitionTabsDataProvider);
  }

  public static FavoritesTabsDataProvider newInstance(AppConfig appConfig,
      DedicatedCompetitionTabsDataProvider dedicatedCompetitionTabsDataProvider) {
    return new FavoritesTabsDataProvider(appConfig, dedicatedCompetitionTabsDataProvider);
  }
}
