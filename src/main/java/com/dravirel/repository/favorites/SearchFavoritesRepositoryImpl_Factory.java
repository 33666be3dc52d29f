/*
 * Builds SearchFavoritesRepositoryImpl objects from four providers: a GraphQL factory, a favorites
 * mapper, a theme mapper and a coroutine dispatcher holder. create() and the constructor just keep
 * the providers. get() resolves them and hands the values to newInstance, which also serves
 * callers that already hold the dependencies.
 */
package com.dravirel.repository.favorites;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.graphql.di.GraphQLFactory;
import com.dravirel.repository.mapper.ThemeMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, and get() never stores its result, so two get() calls give two separate
 * repositories, each built from whatever the providers return at that moment.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchFavoritesRepositoryImpl_Factory implements Factory<SearchFavoritesRepositoryImpl> {
  public final Provider<GraphQLFactory> graphQLFactoryProvider;

  public final Provider<FavoritesMapper> favoritesMapperProvider;

  public final Provider<ThemeMapper> themeMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public SearchFavoritesRepositoryImpl_Factory(Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<FavoritesMapper> favoritesMapperProvider,
      Provider<ThemeMapper> themeMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.graphQLFactoryProvider = graphQLFactoryProvider;
    this.favoritesMapperProvider = favoritesMapperProvider;
    this.themeMapperProvider = themeMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public SearchFavoritesRepositoryImpl get() {
    // The order is positional: GraphQL factory, favorites mapper, theme mapper, dispatcher holder
    // must line up with the repository constructor's parameters, and here the theme mapper comes
    // before the dispatcher holder.
    return newInstance(graphQLFactoryProvider.get(), favoritesMapperProvider.get(), themeMapperProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  public static SearchFavoritesRepositoryImpl_Factory create(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<FavoritesMapper> favoritesMapperProvider,
      Provider<ThemeMapper> themeMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new SearchFavoritesRepositoryImpl_Factory(graphQLFactoryProvider, favoritesMapperProvider, themeMapperProvider, coroutineDispatcherHolderProvider);
  }

  /**
   * Takes ready-made dependencies and skips the providers, for code that builds the repository
   * directly.
   */
  public static SearchFavoritesRepositoryImpl newInstance(GraphQLFactory graphQLFactory,
      FavoritesMapper favoritesMapper, ThemeMapper themeMapper,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new SearchFavoritesRepositoryImpl(graphQLFactory, favoritesMapper, themeMapper, coroutineDispatcherHolder);
  }
}
