/*
 * Builds UserOlympicsFavoritesItemsRepositoryImpl from six dependencies: a GraphQL factory, a user
 * repository, a favorites mapper, a favorite items mapper, a dispatcher holder and a theme mapper.
 * The scope annotation names javax.inject.Singleton, which records that the repository is bound as
 * a single shared instance. However, get() itself always constructs a new object, so the
 * one-instance rule must be kept by whatever holds this factory and caches its result, not by this
 * class.
 */
package com.dravirel.olympics.repository.favorites;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.repository.UserRepository;
import com.dravirel.graphql.di.GraphQLFactory;
import com.dravirel.repository.favorites.FavoriteItemsMapper;
import com.dravirel.repository.favorites.FavoritesMapper;
import com.dravirel.repository.mapper.ThemeMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UserOlympicsFavoritesItemsRepositoryImpl_Factory implements Factory<UserOlympicsFavoritesItemsRepositoryImpl> {
  public final Provider<GraphQLFactory> graphQLFactoryProvider;

  /**
   * This is the only dependency that is itself a repository. It is resolved on every get(), like
   * the others.
   */
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<FavoritesMapper> favoritesMapperProvider;

  public final Provider<FavoriteItemsMapper> favoriteItemsMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public final Provider<ThemeMapper> themeMapperProvider;

  public UserOlympicsFavoritesItemsRepositoryImpl_Factory(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FavoritesMapper> favoritesMapperProvider,
      Provider<FavoriteItemsMapper> favoriteItemsMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<ThemeMapper> themeMapperProvider) {
    this.graphQLFactoryProvider = graphQLFactoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.favoritesMapperProvider = favoritesMapperProvider;
    this.favoriteItemsMapperProvider = favoriteItemsMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.themeMapperProvider = themeMapperProvider;
  }

  @Override
  public UserOlympicsFavoritesItemsRepositoryImpl get() {
    // The providers are resolved left to right in the constructor's order: GraphQL factory, user
    // repository, favorites mapper, favorite items mapper, dispatcher holder, theme mapper. The
    // two favorites mappers are distinct types, so passing them in swapped order would not
    // compile.
    return newInstance(graphQLFactoryProvider.get(), userRepositoryProvider.get(), favoritesMapperProvider.get(), favoriteItemsMapperProvider.get(), coroutineDispatcherHolderProvider.get(), themeMapperProvider.get());
  }

  /**
   * Static equivalent of the constructor. It takes the six providers in the same order and calls
   * none of them.
   */
  public static UserOlympicsFavoritesItemsRepositoryImpl_Factory create(
      Provider<GraphQLFactory> graphQLFactoryProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<FavoritesMapper> favoritesMapperProvider,
      Provider<FavoriteItemsMapper> favoriteItemsMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<ThemeMapper> themeMapperProvider) {
    return new UserOlympicsFavoritesItemsRepositoryImpl_Factory(graphQLFactoryProvider, userRepositoryProvider, favoritesMapperProvider, favoriteItemsMapperProvider, coroutineDispatcherHolderProvider, themeMapperProvider);
  }

  /**
   * Constructs the repository directly when all six dependencies are already in hand. Note that
   * calling it repeatedly bypasses any single-instance caching.
   */
  public static UserOlympicsFavoritesItemsRepositoryImpl newInstance(
      GraphQLFactory graphQLFactory, UserRepository userRepository, FavoritesMapper favoritesMapper,
      FavoriteItemsMapper favoriteItemsMapper, CoroutineDispatcherHolder coroutineDispatcherHolder,
      ThemeMapper themeMapper) {
    return new UserOlympicsFavoritesItemsRepositoryImpl(graphQLFactory, userRepository, favoritesMapper, favoriteItemsMapper, coroutineDispatcherHolder, themeMapper);
  }
}
