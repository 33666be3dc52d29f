/*
 * Builds FavoriteContentProvider instances for the Dagger graph from two providers, one for
 * AppConfig and one for DedicatedCompetitionFavoriteProvider. The graph calls create once to hold
 * the providers, then calls get whenever it needs an instance. get resolves both dependencies at
 * that moment and passes them to newInstance, which is the only place the constructor is called.
 */
package com.dravirel.presentation.userprofile.favorites.ui;

import com.dravirel.business.AppConfig;
import com.dravirel.presentation.userprofile.favorites.competition.DedicatedCompetitionFavoriteProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FavoriteContentProvider_Factory implements Factory<FavoriteContentProvider> {
  public final Provider<AppConfig> appConfigProvider;

  public final Provider<DedicatedCompetitionFavoriteProvider> dedicatedCompetitionFavoriteProvider;

  public FavoriteContentProvider_Factory(Provider<AppConfig> appConfigProvider,
      Provider<DedicatedCompetitionFavoriteProvider> dedicatedCompetitionFavoriteProvider) {
    this.appConfigProvider = appConfigProvider;
    this.dedicatedCompetitionFavoriteProvider = dedicatedCompetitionFavoriteProvider;
  }

  @Override
  public FavoriteContentProvider get() {
    // Each get asks both providers again. Whether instances are shared therefore depends on the
    // scope of those bindings, not on this factory.
    return newInstance(appConfigProvider.get(), dedicatedCompetitionFavoriteProvider.get());
  }

  public static FavoriteContentProvider_Factory create(Provider<AppConfig> appConfigProvider,
      Provider<DedicatedCompetitionFavoriteProvider> dedicatedCompetitionFavoriteProvider) {
    return new FavoriteContentProvider_Factory(appConfigProvider, dedicatedCompetitionFavoriteProvider);
  }

  public static FavoriteContentProvider newInstance(AppConfig appConfig,
      DedicatedCompetitionFavoriteProvider dedicatedCompetitionFavoriteProvider) {
    return new FavoriteContentProvider(appConfig, dedicatedCompetitionFavoriteProvider);
  }
}
