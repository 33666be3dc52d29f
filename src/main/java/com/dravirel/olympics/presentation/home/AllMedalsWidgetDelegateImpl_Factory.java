/*
 * Builds AllMedalsWidgetDelegateImpl instances for Dagger. The factory holds one Provider per
 * constructor argument. Each get() call pulls a value from every provider and passes the results
 * through newInstance to the constructor. create() only wires the providers in, and newInstance
 * can be called directly when the three dependencies are already in hand.
 */
package com.dravirel.olympics.presentation.home;

import com.dravirel.olympics.business.usecase.country.GetOlympicsFavoriteCountryUseCase;
import com.dravirel.olympics.business.usecase.medals.GetAllMedalsUseCase;
import com.dravirel.olympics.presentation.medals.MedalRailUiMapper;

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
public final class AllMedalsWidgetDelegateImpl_Factory implements Factory<AllMedalsWidgetDelegateImpl> {
  // Providers are stored rather than resolved, so their dependencies are fetched only when get()
  // runs, once per call.
  public final Provider<GetOlympicsFavoriteCountryUseCase> favoriteCountryUseCaseProvider;

  public final Provider<GetAllMedalsUseCase> allMedalsUseCaseProvider;

  public final Provider<MedalRailUiMapper> medalRailUiMapperProvider;

  public AllMedalsWidgetDelegateImpl_Factory(
      Provider<GetOlympicsFavoriteCountryUseCase> favoriteCountryUseCaseProvider,
      Provider<GetAllMedalsUseCase> allMedalsUseCaseProvider,
      Provider<MedalRailUiMapper> medalRailUiMapperProvider) {
    this.favoriteCountryUseCaseProvider = favoriteCountryUseCaseProvider;
    this.allMedalsUseCaseProvider = allMedalsUseCaseProvider;
    this.medalRailUiMapperProvider = medalRailUiMapperProvider;
  }

  @Override
  public AllMedalsWidgetDelegateImpl get() {
    // Arguments are fetched in constructor order: favorite country, all medals, then the mapper.
    // Every call builds a new delegate because newInstance always uses new. Whether the
    // dependencies are shared between calls depends only on what each provider returns.
    return newInstance(favoriteCountryUseCaseProvider.get(), allMedalsUseCaseProvider.get(), medalRailUiMapperProvider.get());
  }

  public static AllMedalsWidgetDelegateImpl_Factory create(
      Provider<GetOlympicsFavoriteCountryUseCase> favoriteCountryUseCaseProvider,
      Provider<GetAllMedalsUseCase> allMedalsUseCaseProvider,
      Provider<MedalRailUiMapper> medalRailUiMapperProvider) {
    return new AllMedalsWidgetDelegateImpl_Factory(favoriteCountryUseCaseProvider, allMedalsUseCaseProvider, medalRailUiMapperProvider);
  }

  // Takes already-resolved dependencies and performs no null checks, so a null passed here reaches
  // the constructor unchanged.
  public static AllMedalsWidgetDelegateImpl newInstance(
      GetOlympicsFavoriteCountryUseCase favoriteCountryUseCase, GetAllMedalsUseCase allMedalsUseCase,
      MedalRailUiMapper medalRailUiMapper) {
    return new AllMedalsWidgetDelegateImpl(favoriteCountryUseCase, allMedalsUseCase, medalRailUiMapper);
  }
}
