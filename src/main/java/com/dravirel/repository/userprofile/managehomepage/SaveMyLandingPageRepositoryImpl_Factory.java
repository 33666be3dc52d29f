/*
 * Supplies SaveMyLandingPageRepositoryImpl with the same four dependencies as the landing-page
 * read factory: GraphQLFactory, FavoritesMapper, ThemeMapper and CoroutineDispatcherHolder.
 * Construction only records the providers; each get() resolves all four afresh and passes them to
 * newInstance, which returns a new repository. Whether the save and read repositories share mapper
 * or dispatcher objects depends on how those providers are scoped, not on this class.
 */
package com.dravirel.repository.userprofile.managehomepage;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.graphql.di.GraphQLFactory;
import com.dravirel.repository.favorites.FavoritesMapper;
import com.dravirel.repository.mapper.ThemeMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty ScopeMetadata leaves the repository unscoped from the factory's point of view.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaveMyLandingPageRepositoryImpl_Factory implements Factory<SaveMyLandingPageRepositoryImpl> {
  public final Provider<GraphQLFactory> graphQLFactoryProvider;

  public final Provider<FavoritesMapper> favoritesMapperProvider;

  public final Provider<ThemeMapper> themeMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public SaveMyLandingPageRepositoryImpl_Factory(Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<FavoritesMapper> favoritesMapperProvider,
      Provider<ThemeMapper> themeMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.graphQLFactoryProvider = graphQLFactoryProvider;
    this.favoritesMapperProvider = favoritesMapperProvider;
    this.themeMapperProvider = themeMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public SaveMyLandingPageRepositoryImpl get() {
    // One lookup per provider per call; a throwing provider ends the call before later ones are
    // queried.
    return newInstance(graphQLFactoryProvider.get(), favoritesMapperProvider.get(), themeMapperProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  public static SaveMyLandingPageRepositoryImpl_Factory create(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<FavoritesMapper> favoritesMapperProvider,
      Provider<ThemeMapper> themeMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    // Gives the same result as the public constructor called with the same four providers.
    return new SaveMyLandingPageRepositoryImpl_Factory(graphQLFactoryProvider, favoritesMapperProvider, themeMapperProvider, coroutineDispatcherHolderProvider);
  }

  /**
   * Parameter order must follow SaveMyLandingPageRepositoryImpl's constructor, which this method
   * calls directly.
   */
  public static SaveMyLandingPageRepositoryImpl newInstance(GraphQLFactory graphQLFactory,
      FavoritesMapper favoritesMapper, ThemeMapper themeMapper,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new SaveMyLandingPageRepositoryImpl(graphQLFactory, favoritesMapper, themeMapper, coroutineDispatcherHolder);
  }
}
