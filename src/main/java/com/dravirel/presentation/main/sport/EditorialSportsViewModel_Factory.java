/*
 * Builds EditorialSportsViewModel instances for Dagger. The class holds one Provider per
 * constructor dependency, and each get() call pulls a value from every provider in a fixed order,
 * then passes them to newInstance, which calls the ViewModel constructor. create is the static way
 * to wire the factory from providers, and newInstance builds a ViewModel from values already in
 * hand. The factory keeps no state beyond its providers, so whether a dependency is shared or
 * fresh on each get() depends only on how that provider is bound.
 */
package com.dravirel.presentation.main.sport;

import androidx.lifecycle.SavedStateHandle;

import com.dravirel.analytics.competition.DedicatedCompetitionAnalyticsProvider;
import com.dravirel.business.AppConfig;
import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.GetEditorialSportListUseCase;
import com.dravirel.business.usecase.competition.IsDedicatedCompetitionActivatedUseCase;
import com.dravirel.business.usecase.favorites.GetUserFavoritesItemsUseCase;
import com.dravirel.business.usecase.tracking.TrackActionUseCase;
import com.dravirel.business.usecase.tracking.TrackPageUseCase;
import com.dravirel.commons.ErrorMapper;
import com.dravirel.presentation.favorites.FavoriteUpdatesViewModelDelegateImpl;
import com.dravirel.presentation.scorecenter.common.delegate.SportDataNavDelegateImpl;
import com.dravirel.presentation.theme.ThemeProvider;
import com.dravirel.presentation.userprofile.UserStateViewModelDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope and qualifier metadata annotations are empty, which records that this binding is
 * unscoped and uses no qualified dependencies. The suppressions cover the raw and unchecked
 * provider types.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditorialSportsViewModel_Factory implements Factory<EditorialSportsViewModel> {
  // Providers are stored rather than instances, so each dependency is resolved when get() runs,
  // not when the factory is built. Every field is final and assigned once in the constructor.
  public final Provider<GetEditorialSportListUseCase> editorialSportListUseCaseProvider;

  public final Provider<GetUserFavoritesItemsUseCase> userFavoritesItemsUseCaseProvider;

  public final Provider<SportDataBlockUiMapper> sportDataBlockUiMapperProvider;

  public final Provider<ErrorMapper> errorMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  // This one is typed to the UserStateViewModelDelegate interface, so any binding of that
  // interface will satisfy it.
  public final Provider<UserStateViewModelDelegate> userStateViewModelDelegateProvider;

  // This one and the favourites delegate below are typed to the concrete Impl classes, so the
  // graph must supply exactly those classes rather than an interface binding.
  public final Provider<SportDataNavDelegateImpl> sportDataNavDelegateProvider;

  public final Provider<FavoriteUpdatesViewModelDelegateImpl> favoriteUpdatesViewModelDelegateProvider;

  public final Provider<AppConfig> appConfigProvider;

  public final Provider<DedicatedCompetitionAnalyticsProvider> dedicatedCompetitionAnalyticsProviderProvider;

  public final Provider<IsDedicatedCompetitionActivatedUseCase> isDedicatedCompetitionActivatedUseCaseProvider;

  public final Provider<ThemeProvider> themeProviderProvider;

  // The handle passed to the ViewModel is read from this provider only inside get(), so each
  // ViewModel receives whatever the binding yields at that moment.
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public final Provider<TrackPageUseCase> trackPageUseCaseProvider;

  public final Provider<TrackActionUseCase> trackActionUseCaseProvider;

  // The constructor stores the providers as given, with no null checks. A null provider shows up
  // only as a NullPointerException when get() is called. Parameter order matches the field order
  // and the order used by create.
  public EditorialSportsViewModel_Factory(
      Provider<GetEditorialSportListUseCase> editorialSportListUseCaseProvider,
      Provider<GetUserFavoritesItemsUseCase> userFavoritesItemsUseCaseProvider,
      Provider<SportDataBlockUiMapper> sportDataBlockUiMapperProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<UserStateViewModelDelegate> userStateViewModelDelegateProvider,
      Provider<SportDataNavDelegateImpl> sportDataNavDelegateProvider,
      Provider<FavoriteUpdatesViewModelDelegateImpl> favoriteUpdatesViewModelDelegateProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<DedicatedCompetitionAnalyticsProvider> dedicatedCompetitionAnalyticsProviderProvider,
      Provider<IsDedicatedCompetitionActivatedUseCase> isDedicatedCompetitionActivatedUseCaseProvider,
      Provider<ThemeProvider> themeProviderProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider) {
    this.editorialSportListUseCaseProvider = editorialSportListUseCaseProvider;
    this.userFavoritesItemsUseCaseProvider = userFavoritesItemsUseCaseProvider;
    this.sportDataBlockUiMapperProvider = sportDataBlockUiMapperProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.userStateViewModelDelegateProvider = userStateViewModelDelegateProvider;
    this.sportDataNavDelegateProvider = sportDataNavDelegateProvider;
    this.favoriteUpdatesViewModelDelegateProvider = favoriteUpdatesViewModelDelegateProvider;
    this.appConfigProvider = appConfigProvider;
    this.dedicatedCompetitionAnalyticsProviderProvider = dedicatedCompetitionAnalyticsProviderProvider;
    this.isDedicatedCompetitionActivatedUseCaseProvider = isDedicatedCompetitionActivatedUseCaseProvider;
    this.themeProviderProvider = themeProviderProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.trackPageUseCaseProvider = trackPageUseCaseProvider;
    this.trackActionUseCaseProvider = trackActionUseCaseProvider;
  }

  @Override
  public EditorialSportsViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in declaration
    // order. If one throws, the providers after it are not called and no ViewModel is returned. A
    // provider bound to create new objects will create one for every ViewModel built here.
    return newInstance(editorialSportListUseCaseProvider.get(), userFavoritesItemsUseCaseProvider.get(), sportDataBlockUiMapperProvider.get(), errorMapperProvider.get(), coroutineDispatcherHolderProvider.get(), userStateViewModelDelegateProvider.get(), sportDataNavDelegateProvider.get(), favoriteUpdatesViewModelDelegateProvider.get(), appConfigProvider.get(), dedicatedCompetitionAnalyticsProviderProvider.get(), isDedicatedCompetitionActivatedUseCaseProvider.get(), themeProviderProvider.get(), savedStateHandleProvider.get(), trackPageUseCaseProvider.get(), trackActionUseCaseProvider.get());
  }

  // This is the static entry used to wire the factory. It only forwards the same fifteen
  // providers, in the same order, to the constructor, and it does not call any of them.
  public static EditorialSportsViewModel_Factory create(
      Provider<GetEditorialSportListUseCase> editorialSportListUseCaseProvider,
      Provider<GetUserFavoritesItemsUseCase> userFavoritesItemsUseCaseProvider,
      Provider<SportDataBlockUiMapper> sportDataBlockUiMapperProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<UserStateViewModelDelegate> userStateViewModelDelegateProvider,
      Provider<SportDataNavDelegateImpl> sportDataNavDelegateProvider,
      Provider<FavoriteUpdatesViewModelDelegateImpl> favoriteUpdatesViewModelDelegateProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<DedicatedCompetitionAnalyticsProvider> dedicatedCompetitionAnalyticsProviderProvider,
      Provider<IsDedicatedCompetitionActivatedUseCase> isDedicatedCompetitionActivatedUseCaseProvider,
      Provider<ThemeProvider> themeProviderProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider) {
    return new EditorialSportsViewModel_Factory(editorialSportListUseCaseProvider, userFavoritesItemsUseCaseProvider, sportDataBlockUiMapperProvider, errorMapperProvider, coroutineDispatcherHolderProvider, userStateViewModelDelegateProvider, sportDataNavDelegateProvider, favoriteUpdatesViewModelDelegateProvider, appConfigProvider, dedicatedCompetitionAnalyticsProviderProvider, isDedicatedCompetitionActivatedUseCaseProvider, themeProviderProvider, savedStateHandleProvider, trackPageUseCaseProvider, trackActionUseCaseProvider);
  }

  // This builds the ViewModel directly from resolved values, with no provider involved, for
  // callers that already hold the dependencies. Arguments follow the ViewModel constructor's
  // order. For example, the SavedStateHandle is the thirteenth argument and the two tracking use
  // cases come last.
  public static EditorialSportsViewModel newInstance(
      GetEditorialSportListUseCase editorialSportListUseCase,
      GetUserFavoritesItemsUseCase userFavoritesItemsUseCase,
      SportDataBlockUiMapper sportDataBlockUiMapper, ErrorMapper errorMapper,
      CoroutineDispatcherHolder coroutineDispatcherHolder,
      UserStateViewModelDelegate userStateViewModelDelegate,
      SportDataNavDelegateImpl sportDataNavDelegate,
      FavoriteUpdatesViewModelDelegateImpl favoriteUpdatesViewModelDelegate, AppConfig appConfig,
      DedicatedCompetitionAnalyticsProvider dedicatedCompetitionAnalyticsProvider,
      IsDedicatedCompetitionActivatedUseCase isDedicatedCompetitionActivatedUseCase,
      ThemeProvider themeProvider, SavedStateHandle savedStateHandle,
      TrackPageUseCase trackPageUseCase, TrackActionUseCase trackActionUseCase) {
    return new EditorialSportsViewModel(editorialSportListUseCase, userFavoritesItemsUseCase, sportDataBlockUiMapper, errorMapper, coroutineDispatcherHolder, userStateViewModelDelegate, sportDataNavDelegate, favoriteUpdatesViewModelDelegate, appConfig, dedicatedCompetitionAnalyticsProvider, isDedicatedCompetitionActivatedUseCase, themeProvider, savedStateHandle, trackPageUseCase, trackActionUseCase);
  }
}
