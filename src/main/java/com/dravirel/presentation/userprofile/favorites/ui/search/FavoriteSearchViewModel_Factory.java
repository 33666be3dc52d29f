/*
 * Creates FavoriteSearchViewModel objects for Dagger from five providers, one for each dependency.
 * The constructor and create only store the providers, so nothing is resolved until get() runs.
 * Each get() call asks every provider for a value and passes the results to newInstance, which
 * calls the view model constructor directly. The argument order there must therefore match the
 * constructor's parameter order.
 */
package com.dravirel.presentation.userprofile.favorites.ui.search;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.favorites.SearchFavoriteUseCase;
import com.dravirel.commons.ErrorMapper;
import com.dravirel.presentation.theme.ThemeProvider;
import com.dravirel.presentation.userprofile.favorites.FavoritesUiMapper;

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
public final class FavoriteSearchViewModel_Factory implements Factory<FavoriteSearchViewModel> {
  // Providers are kept rather than instances, so each dependency is resolved lazily on every get()
  // call and follows whatever scope its own binding has.
  public final Provider<FavoritesUiMapper> uiMapperProvider;

  public final Provider<SearchFavoriteUseCase> searchFavoriteUseCaseProvider;

  public final Provider<ErrorMapper> errorMapperProvider;

  public final Provider<ThemeProvider> themeProviderProvider;

  public final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  public FavoriteSearchViewModel_Factory(Provider<FavoritesUiMapper> uiMapperProvider,
      Provider<SearchFavoriteUseCase> searchFavoriteUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<ThemeProvider> themeProviderProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider) {
    this.uiMapperProvider = uiMapperProvider;
    this.searchFavoriteUseCaseProvider = searchFavoriteUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.themeProviderProvider = themeProviderProvider;
    this.dispatcherHolderProvider = dispatcherHolderProvider;
  }

  @Override
  public FavoriteSearchViewModel get() {
    // Every call builds a new view model, with arguments resolved in this order: mapper, search
    // use case, error mapper, theme provider, dispatcher holder.
    return newInstance(uiMapperProvider.get(), searchFavoriteUseCaseProvider.get(), errorMapperProvider.get(), themeProviderProvider.get(), dispatcherHolderProvider.get());
  }

  public static FavoriteSearchViewModel_Factory create(
      Provider<FavoritesUiMapper> uiMapperProvider,
      Provider<SearchFavoriteUseCase> searchFavoriteUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<ThemeProvider> themeProviderProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider) {
    return new FavoriteSearchViewModel_Factory(uiMapperProvider, searchFavoriteUseCaseProvider, errorMapperProvider, themeProviderProvider, dispatcherHolderProvider);
  }

  // Static so callers holding ready-made instances can build the view model without providers; any
  // change to the constructor signature must be mirrored here and in get().
  public static FavoriteSearchViewModel newInstance(FavoritesUiMapper uiMapper,
      SearchFavoriteUseCase searchFavoriteUseCase, ErrorMapper errorMapper,
      ThemeProvider themeProvider, CoroutineDispatcherHolder dispatcherHolder) {
    return new FavoriteSearchViewModel(uiMapper, searchFavoriteUseCase, errorMapper, themeProvider, dispatcherHolder);
  }
}
