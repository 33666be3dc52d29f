/*
 * Assembles FetchCompetingTodayEventsHelper objects from eight dependencies: use cases for key,
 * country and sport events for competing-today cards, the user's favorite items and the favorite
 * Olympics country, two UI mappers for competing-today cards and sport data chips, and a
 * ThemeProvider. Each dependency has its own provider field. get() resolves all eight and passes
 * them to newInstance(), which is the only place the constructor is called. No instance is kept,
 * so every get() call returns a new helper.
 */
package com.dravirel.olympics.presentation.competingtoday;

import com.dravirel.business.usecase.favorites.GetUserFavoritesItemsUseCase;
import com.dravirel.olympics.business.usecase.cards.competingtoday.GetCountryEventsForCompetingTodayCardsUseCase;
import com.dravirel.olympics.business.usecase.cards.competingtoday.GetKeyEventsForCompetingTodayCardsUseCase;
import com.dravirel.olympics.business.usecase.cards.competingtoday.GetSportEventsForCompetingTodayCardsUseCase;
import com.dravirel.olympics.business.usecase.country.GetOlympicsFavoriteCountryUseCase;
import com.dravirel.olympics.presentation.cards.CompetingTodayCardUiMapper;
import com.dravirel.olympics.presentation.cards.SportDataChipsUiMapper;
import com.dravirel.presentation.theme.ThemeProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata means no scope is recorded for this binding, unlike a singleton-scoped
 * factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchCompetingTodayEventsHelper_Factory implements Factory<FetchCompetingTodayEventsHelper> {
  public final Provider<GetKeyEventsForCompetingTodayCardsUseCase> keyEventsUseCaseProvider;

  public final Provider<GetCountryEventsForCompetingTodayCardsUseCase> countryEventsUseCaseProvider;

  public final Provider<GetSportEventsForCompetingTodayCardsUseCase> sportEventsUseCaseProvider;

  public final Provider<GetUserFavoritesItemsUseCase> userFavoritesItemsUseCaseProvider;

  public final Provider<CompetingTodayCardUiMapper> competingTodayCardUiMapperProvider;

  public final Provider<SportDataChipsUiMapper> sportDataChipsUiMapperProvider;

  /**
   * Sits after the two mappers rather than beside the other use cases. The field order matches the
   * constructor's parameter order, which is what get() and create() rely on.
   */
  public final Provider<GetOlympicsFavoriteCountryUseCase> favoriteCountryUseCaseProvider;

  /**
   * The name lacks the Provider suffix the other fields carry, but the field still holds a
   * Provider<ThemeProvider>. get() calls get() on it to obtain the ThemeProvider itself.
   */
  public final Provider<ThemeProvider> themeProvider;

  public FetchCompetingTodayEventsHelper_Factory(
      Provider<GetKeyEventsForCompetingTodayCardsUseCase> keyEventsUseCaseProvider,
      Provider<GetCountryEventsForCompetingTodayCardsUseCase> countryEventsUseCaseProvider,
      Provider<GetSportEventsForCompetingTodayCardsUseCase> sportEventsUseCaseProvider,
      Provider<GetUserFavoritesItemsUseCase> userFavoritesItemsUseCaseProvider,
      Provider<CompetingTodayCardUiMapper> competingTodayCardUiMapperProvider,
      Provider<SportDataChipsUiMapper> sportDataChipsUiMapperProvider,
      Provider<GetOlympicsFavoriteCountryUseCase> favoriteCountryUseCaseProvider,
      Provider<ThemeProvider> themeProvider) {
    this.keyEventsUseCaseProvider = keyEventsUseCaseProvider;
    this.countryEventsUseCaseProvider = countryEventsUseCaseProvider;
    this.sportEventsUseCaseProvider = sportEventsUseCaseProvider;
    this.userFavoritesItemsUseCaseProvider = userFavoritesItemsUseCaseProvider;
    this.competingTodayCardUiMapperProvider = competingTodayCardUiMapperProvider;
    this.sportDataChipsUiMapperProvider = sportDataChipsUiMapperProvider;
    this.favoriteCountryUseCaseProvider = favoriteCountryUseCaseProvider;
    this.themeProvider = themeProvider;
  }

  @Override
  public FetchCompetingTodayEventsHelper get() {
    // Arguments are evaluated left to right, so the eight providers are queried in field order,
    // each exactly once per call. A provider that throws stops construction before any later
    // provider is asked.
    return newInstance(keyEventsUseCaseProvider.get(), countryEventsUseCaseProvider.get(), sportEventsUseCaseProvider.get(), userFavoritesItemsUseCaseProvider.get(), competingTodayCardUiMapperProvider.get(), sportDataChipsUiMapperProvider.get(), favoriteCountryUseCaseProvider.get(), themeProvider.get());
  }

  public static FetchCompetingTodayEventsHelper_Factory create(
      Provider<GetKeyEventsForCompetingTodayCardsUseCase> keyEventsUseCaseProvider,
      Provider<GetCountryEventsForCompetingTodayCardsUseCase> countryEventsUseCaseProvider,
      Provider<GetSportEventsForCompetingTodayCardsUseCase> sportEventsUseCaseProvider,
      Provider<GetUserFavoritesItemsUseCase> userFavoritesItemsUseCaseProvider,
      Provider<CompetingTodayCardUiMapper> competingTodayCardUiMapperProvider,
      Provider<SportDataChipsUiMapper> sportDataChipsUiMapperProvider,
      Provider<GetOlympicsFavoriteCountryUseCase> favoriteCountryUseCaseProvider,
      Provider<ThemeProvider> themeProvider) {
    // Static counterpart to the constructor, taking the same eight providers in the same order.
    return new FetchCompetingTodayEventsHelper_Factory(keyEventsUseCaseProvider, countryEventsUseCaseProvider, sportEventsUseCaseProvider, userFavoritesItemsUseCaseProvider, competingTodayCardUiMapperProvider, sportDataChipsUiMapperProvider, favoriteCountryUseCaseProvider, themeProvider);
  }

  /**
   * Bypasses the providers entirely, so a caller holding ready-made dependencies can build the
   * helper directly. A constructor change must be mirrored both here and in get().
   */
  public static FetchCompetingTodayEventsHelper newInstance(
      GetKeyEventsForCompetingTodayCardsUseCase keyEventsUseCase,
      GetCountryEventsForCompetingTodayCardsUseCase countryEventsUseCase,
      GetSportEventsForCompetingTodayCardsUseCase sportEventsUseCase,
      GetUserFavoritesItemsUseCase userFavoritesItemsUseCase,
      CompetingTodayCardUiMapper competingTodayCardUiMapper,
      SportDataChipsUiMapper sportDataChipsUiMapper,
      GetOlympicsFavoriteCountryUseCase favoriteCountryUseCase, ThemeProvider themeProvider) {
    return new FetchCompetingTodayEventsHelper(keyEventsUseCase, countryEventsUseCase, sportEventsUseCase, userFavoritesItemsUseCase, competingTodayCardUiMapper, sportDataChipsUiMapper, favoriteCountryUseCase, themeProvider);
  }
}
