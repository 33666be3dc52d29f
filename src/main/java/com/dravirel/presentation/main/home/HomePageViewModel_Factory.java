/*
 * Builds HomePageViewModel from sixteen injected providers. These cover the landing-page and
 * content-type use cases, the days-till and language checks, user and favourites lookups, and the
 * mappers, delegates, dispatcher holder and theme provider. create stores the providers, and every
 * get() resolves all sixteen in constructor order and passes them to newInstance. The factory
 * keeps no instance, so each get() yields a new view model.
 */
package com.dravirel.presentation.main.home;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.GetDaysTillOlympicsUseCase;
import com.dravirel.business.usecase.GetHomePageContentTypeUseCase;
import com.dravirel.business.usecase.IsOlympicsLanguageUseCase;
import com.dravirel.business.usecase.SetHomePageContentTypeUseCase;
import com.dravirel.business.usecase.competition.IsDedicatedCompetitionActivatedUseCase;
import com.dravirel.business.usecase.favorites.GetUserFavoritesItemsUseCase;
import com.dravirel.business.usecase.user.GetUserUseCase;
import com.dravirel.business.usecase.userprofile.managehomepage.GetMyLandingPageUseCase;
import com.dravirel.presentation.favorites.FavoriteUpdatesViewModelDelegateImpl;
import com.dravirel.presentation.pageconfig.DefaultPageConfigDelegate;
import com.dravirel.presentation.scorecenter.common.delegate.SportDataNavDelegateImpl;
import com.dravirel.presentation.theme.ThemeProvider;
import com.dravirel.presentation.userprofile.favorites.QuicklinksUiMapper;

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
public final class HomePageViewModel_Factory implements Factory<HomePageViewModel> {
  // The providers are final and set only in the constructor; the order of the fields matches the
  // order of the constructor parameters.
  public final Provider<GetMyLandingPageUseCase> myLandingPageUseCaseProvider;

  public final Provider<GetHomePageContentTypeUseCase> homePageContentTypeUseCaseProvider;

  public final Provider<SetHomePageContentTypeUseCase> setHomePageContentTypeUseCaseProvider;

  public final Provider<GetDaysTillOlympicsUseCase> daysTillOlympicsUseCaseProvider;

  public final Provider<IsOlympicsLanguageUseCase> isOlympicsLanguageUseCaseProvider;

  // Typed to the concrete HomePageAnalyticsDelegateImpl. HomePageAnalyticsDelegateImpl_Factory is
  // a Factory of that type, so it can serve as this provider.
  public final Provider<HomePageAnalyticsDelegateImpl> homePageAnalyticsDelegateProvider;

  public final Provider<DefaultPageConfigDelegate> pageConfigDelegateProvider;

  public final Provider<HomePageUiMapper> homePageUiMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public final Provider<GetUserFavoritesItemsUseCase> userFavoritesItemsUseCaseProvider;

  public final Provider<GetUserUseCase> userUseCaseProvider;

  public final Provider<QuicklinksUiMapper> quicklinksUiMapperProvider;

  public final Provider<SportDataNavDelegateImpl> sportDataNavDelegateProvider;

  // Delegates here are also typed to concrete implementation classes, so a binding must supply
  // that exact class.
  public final Provider<FavoriteUpdatesViewModelDelegateImpl> favoriteUpdatesDelegateProvider;

  public final Provider<IsDedicatedCompetitionActivatedUseCase> isDedicatedCompetitionActivatedUseCaseProvider;

  public final Provider<ThemeProvider> themeProviderProvider;

  // Constructor and create take the providers in the same order as newInstance takes the resolved
  // values; reordering one signature without the others would pass the wrong dependency to a
  // parameter of matching type.
  public HomePageViewModel_Factory(
      Provider<GetMyLandingPageUseCase> myLandingPageUseCaseProvider,
      Provider<GetHomePageContentTypeUseCase> homePageContentTypeUseCaseProvider,
      Provider<SetHomePageContentTypeUseCase> setHomePageContentTypeUseCaseProvider,
      Provider<GetDaysTillOlympicsUseCase> daysTillOlympicsUseCaseProvider,
      Provider<IsOlympicsLanguageUseCase> isOlympicsLanguageUseCaseProvider,
      Provider<HomePageAnalyticsDelegateImpl> homePageAnalyticsDelegateProvider,
      Provider<DefaultPageConfigDelegate> pageConfigDelegateProvider,
      Provider<HomePageUiMapper> homePageUiMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetUserFavoritesItemsUseCase> userFavoritesItemsUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<QuicklinksUiMapper> quicklinksUiMapperProvider,
      Provider<SportDataNavDelegateImpl> sportDataNavDelegateProvider,
      Provider<FavoriteUpdatesViewModelDelegateImpl> favoriteUpdatesDelegateProvider,
      Provider<IsDedicatedCompetitionActivatedUseCase> isDedicatedCompetitionActivatedUseCaseProvider,
      Provider<ThemeProvider> themeProviderProvider) {
    this.myLandingPageUseCaseProvider = myLandingPageUseCaseProvider;
    this.homePageContentTypeUseCaseProvider = homePageContentTypeUseCaseProvider;
    this.setHomePageContentTypeUseCaseProvider = setHomePageContentTypeUseCaseProvider;
    this.daysTillOlympicsUseCaseProvider = daysTillOlympicsUseCaseProvider;
    this.isOlympicsLanguageUseCaseProvider = isOlympicsLanguageUseCaseProvider;
    this.homePageAnalyticsDelegateProvider = homePageAnalyticsDelegateProvider;
    this.pageConfigDelegateProvider = pageConfigDelegateProvider;
    this.homePageUiMapperProvider = homePageUiMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.userFavoritesItemsUseCaseProvider = userFavoritesItemsUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.quicklinksUiMapperProvider = quicklinksUiMapperProvider;
    this.sportDataNavDelegateProvider = sportDataNavDelegateProvider;
    this.favoriteUpdatesDelegateProvider = favoriteUpdatesDelegateProvider;
    this.isDedicatedCompetitionActivatedUseCaseProvider = isDedicatedCompetitionActivatedUseCaseProvider;
    this.themeProviderProvider = themeProviderProvider;
  }

  @Override
  public HomePageViewModel get() {
    // Each provider is asked once per call, in parameter order, and the resolved values go to
    // newInstance; a provider that throws stops construction before the view model exists.
    return newInstance(myLandingPageUseCaseProvider.get(), homePageContentTypeUseCaseProvider.get(), setHomePageContentTypeUseCaseProvider.get(), daysTillOlympicsUseCaseProvider.get(), isOlympicsLanguageUseCaseProvider.get(), homePageAnalyticsDelegateProvider.get(), pageConfigDelegateProvider.get(), homePageUiMapperProvider.get(), coroutineDispatcherHolderProvider.get(), userFavoritesItemsUseCaseProvider.get(), userUseCaseProvider.get(), quicklinksUiMapperProvider.get(), sportDataNavDelegateProvider.get(), favoriteUpdatesDelegateProvider.get(), isDedicatedCompetitionActivatedUseCaseProvider.get(), themeProviderProvider.get());
  }

  public static HomePageViewModel_Factory create(
      Provider<GetMyLandingPageUseCase> myLandingPageUseCaseProvider,
      Provider<GetHomePageContentTypeUseCase> homePageContentTypeUseCaseProvider,
      Provider<SetHomePageContentTypeUseCase> setHomePageContentTypeUseCaseProvider,
      Provider<GetDaysTillOlympicsUseCase> daysTillOlympicsUseCaseProvider,
      Provider<IsOlympicsLanguageUseCase> isOlympicsLanguageUseCaseProvider,
      Provider<HomePageAnalyticsDelegateImpl> homePageAnalyticsDelegateProvider,
      Provider<DefaultPageConfigDelegate> pageConfigDelegateProvider,
      Provider<HomePageUiMapper> homePageUiMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetUserFavoritesItemsUseCase> userFavoritesItemsUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<QuicklinksUiMapper> quicklinksUiMapperProvider,
      Provider<SportDataNavDelegateImpl> sportDataNavDelegateProvider,
      Provider<FavoriteUpdatesViewModelDelegateImpl> favoriteUpdatesDelegateProvider,
      Provider<IsDedicatedCompetitionActivatedUseCase> isDedicatedCompetitionActivatedUseCaseProvider,
      Provider<ThemeProvider> themeProviderProvider) {
    // Wraps the providers without resolving any, so building the factory does not touch the use
    // cases or delegates.
    return new HomePageViewModel_Factory(myLandingPageUseCaseProvider, homePageContentTypeUseCaseProvider, setHomePageContentTypeUseCaseProvider, daysTillOlympicsUseCaseProvider, isOlympicsLanguageUseCaseProvider, homePageAnalyticsDelegateProvider, pageConfigDelegateProvider, homePageUiMapperProvider, coroutineDispatcherHolderProvider, userFavoritesItemsUseCaseProvider, userUseCaseProvider, quicklinksUiMapperProvider, sportDataNavDelegateProvider, favoriteUpdatesDelegateProvider, isDedicatedCompetitionActivatedUseCaseProvider, themeProviderProvider);
  }

  public static HomePageViewModel newInstance(GetMyLandingPageUseCase myLandingPageUseCase,
      GetHomePageContentTypeUseCase homePageContentTypeUseCase,
      SetHomePageContentTypeUseCase setHomePageContentTypeUseCase,
      GetDaysTillOlympicsUseCase daysTillOlympicsUseCase,
      IsOlympicsLanguageUseCase isOlympicsLanguageUseCase,
      HomePageAnalyticsDelegateImpl homePageAnalyticsDelegate,
      DefaultPageConfigDelegate pageConfigDelegate, HomePageUiMapper homePageUiMapper,
      CoroutineDispatcherHolder coroutineDispatcherHolder,
      GetUserFavoritesItemsUseCase userFavoritesItemsUseCase, GetUserUseCase userUseCase,
      QuicklinksUiMapper quicklinksUiMapper, SportDataNavDelegateImpl sportDataNavDelegate,
      FavoriteUpdatesViewModelDelegateImpl favoriteUpdatesDelegate,
      IsDedicatedCompetitionActivatedUseCase isDedicatedCompetitionActivatedUseCase,
      ThemeProvider themeProvider) {
    // Plain construction from already-resolved values; the sixteen arguments are passed straight
    // to the HomePageViewModel constructor in the same order.
    return new HomePageViewModel(myLandingPageUseCase, homePageContentTypeUseCase, setHomePageContentTypeUseCase, daysTillOlympicsUseCase, isOlympicsLanguageUseCase, homePageAnalyticsDelegate, pageConfigDelegate, homePageUiMapper, coroutineDispatcherHolder, userFavoritesItemsUseCase, userUseCase, quicklinksUiMapper, sportDataNavDelegate, favoriteUpdatesDelegate, isDedicatedCompetitionActivatedUseCase, themeProvider);
  }
}
