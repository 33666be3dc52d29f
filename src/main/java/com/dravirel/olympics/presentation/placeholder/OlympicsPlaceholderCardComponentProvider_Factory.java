/*
 * Builds OlympicsPlaceholderCardComponentProvider instances for Dagger from five providers: the
 * medals use case, the medal rail mapper, the competing-today card mapper, the favourite country
 * use case and the competing-today events helper. The providers are stored once at construction.
 * Every get() call then resolves all five in a fixed order and passes them to newInstance, which
 * calls the target constructor. create() is the static entry point that wires the providers in,
 * and newInstance() lets callers that already hold the dependencies skip the providers.
 */
package com.dravirel.olympics.presentation.placeholder;

import com.dravirel.olympics.business.usecase.country.GetOlympicsFavoriteCountryUseCase;
import com.dravirel.olympics.business.usecase.medals.GetAllMedalsUseCase;
import com.dravirel.olympics.presentation.cards.CompetingTodayCardComponentMapper;
import com.dravirel.olympics.presentation.competingtoday.FetchCompetingTodayEventsHelper;
import com.dravirel.olympics.presentation.medals.MedalRailUiMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OlympicsPlaceholderCardComponentProvider_Factory implements Factory<OlympicsPlaceholderCardComponentProvider> {
  /**
   * Resolved only when get() runs, not at construction, so building the factory never creates a
   * use case or mapper.
   */
  public final Provider<GetAllMedalsUseCase> allMedalsUseCaseProvider;

  public final Provider<MedalRailUiMapper> medalRailUiMapperProvider;

  public final Provider<CompetingTodayCardComponentMapper> competingTodayCardComponentMapperProvider;

  public final Provider<GetOlympicsFavoriteCountryUseCase> favoriteCountryUseCaseProvider;

  public final Provider<FetchCompetingTodayEventsHelper> competingTodayEventsHelperProvider;

  /**
   * Keeps the providers as given, without checks; a null provider only fails later, when get()
   * calls it.
   */
  public OlympicsPlaceholderCardComponentProvider_Factory(
      Provider<GetAllMedalsUseCase> allMedalsUseCaseProvider,
      Provider<MedalRailUiMapper> medalRailUiMapperProvider,
      Provider<CompetingTodayCardComponentMapper> competingTodayCardComponentMapperProvider,
      Provider<GetOlympicsFavoriteCountryUseCase> favoriteCountryUseCaseProvider,
      Provider<FetchCompetingTodayEventsHelper> competingTodayEventsHelperProvider) {
    this.allMedalsUseCaseProvider = allMedalsUseCaseProvider;
    this.medalRailUiMapperProvider = medalRailUiMapperProvider;
    this.competingTodayCardComponentMapperProvider = competingTodayCardComponentMapperProvider;
    this.favoriteCountryUseCaseProvider = favoriteCountryUseCaseProvider;
    this.competingTodayEventsHelperProvider = competingTodayEventsHelperProvider;
  }

  @Override
  public OlympicsPlaceholderCardComponentProvider get() {
    // Calls every provider on each invocation, so whether the five dependencies are shared or new
    // per call depends on the bindings behind them, not on this factory.
    return newInstance(allMedalsUseCaseProvider.get(), medalRailUiMapperProvider.get(), competingTodayCardComponentMapperProvider.get(), favoriteCountryUseCaseProvider.get(), competingTodayEventsHelperProvider.get());
  }

  public static OlympicsPlaceholderCardComponentProvider_Factory create(
      Provider<GetAllMedalsUseCase> allMedalsUseCaseProvider,
      Provider<MedalRailUiMapper> medalRailUiMapperProvider,
      Provider<CompetingTodayCardComponentMapper> competingTodayCardComponentMapperProvider,
      Provider<GetOlympicsFavoriteCountryUseCase> favoriteCountryUseCaseProvider,
      Provider<FetchCompetingTodayEventsHelper> competingTodayEventsHelperProvider) {
    // Same result as calling the constructor; it is static so wiring code can build the factory
    // without using new directly.
    return new OlympicsPlaceholderCardComponentProvider_Factory(allMedalsUseCaseProvider, medalRailUiMapperProvider, competingTodayCardComponentMapperProvider, favoriteCountryUseCaseProvider, competingTodayEventsHelperProvider);
  }

  public static OlympicsPlaceholderCardComponentProvider newInstance(
      GetAllMedalsUseCase allMedalsUseCase, MedalRailUiMapper medalRailUiMapper,
      CompetingTodayCardComponentMapper competingTodayCardComponentMapper,
      GetOlympicsFavoriteCountryUseCase favoriteCountryUseCase,
      FetchCompetingTodayEventsHelper competingTodayEventsHelper) {
    // Arguments go through in the order the target constructor declares them; reordering those
    // constructor parameters requires the same change here and in get().
    return new OlympicsPlaceholderCardComponentProvider(allMedalsUseCase, medalRailUiMapper, competingTodayCardComponentMapper, favoriteCountryUseCase, competingTodayEventsHelper);
  }
}
