/*
 * Creates MyFavoritesTabViewModel objects for Dagger from five dependency providers. Construction
 * and create only store the providers; get() resolves each one and forwards the values to
 * newInstance, which calls the view model constructor. The argument order here puts the theme
 * provider and dispatcher holder ahead of the error mapper. That differs from the search view
 * model's factory, so neither should be edited by copying the other.
 */
package com.dravirel.presentation.userprofile.favorites.ui.tabs;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.favorites.GetUserFavoritesUseCase;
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
public final class MyFavoritesTabViewModel_Factory implements Factory<MyFavoritesTabViewModel> {
  public final Provider<FavoritesUiMapper> uiMapperProvider;

  public final Provider<GetUserFavoritesUseCase> getUserFavoritesUseCaseProvider;

  public final Provider<ThemeProvider> themeProviderProvider;

  public final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  public final Provider<ErrorMapper> errorMapperProvider;

  public MyFavoritesTabViewModel_Factory(Provider<FavoritesUiMapper> uiMapperProvider,
      Provider<GetUserFavoritesUseCase> getUserFavoritesUseCaseProvider,
      Provider<ThemeProvider> themeProviderProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    this.uiMapperProvider = uiMapperProvider;
    this.getUserFavoritesUseCaseProvider = getUserFavoritesUseCaseProvider;
    this.themeProviderProvider = themeProviderProvider;
    this.dispatcherHolderProvider = dispatcherHolderProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public MyFavoritesTabViewModel get() {
    // Each call returns a new view model built from freshly resolved dependencies; a shared
    // instance only results if a provider's own binding is scoped.
    return newInstance(uiMapperProvider.get(), getUserFavoritesUseCaseProvider.get(), themeProviderProvider.get(), dispatcherHolderProvider.get(), errorMapperProvider.get());
  }

  public static MyFavoritesTabViewModel_Factory create(
      Provider<FavoritesUiMapper> uiMapperProvider,
      Provider<GetUserFavoritesUseCase> getUserFavoritesUseCaseProvider,
      Provider<ThemeProvider> themeProviderProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    return new MyFavoritesTabViewModel_Factory(uiMapperProvider, getUserFavoritesUseCaseProvider, themeProviderProvider, dispatcherHolderProvider, errorMapperProvider);
  }

  // Usable without providers when instances are already at hand; it must change together with the
  // constructor and with get().
  public static MyFavoritesTabViewModel newInstance(FavoritesUiMapper uiMapper,
      GetUserFavoritesUseCase getUserFavoritesUseCase, ThemeProvider themeProvider,
      CoroutineDispatcherHolder dispatcherHolder, ErrorMapper errorMapper) {
    return new MyFavoritesTabViewModel(uiMapper, getUserFavoritesUseCase, themeProvider, dispatcherHolder, errorMapper);
  }
}
