/*
 * Builds UserFavoritesItemsRepositoryImpl objects from six providers. Besides the GraphQL factory,
 * dispatcher holder and theme mapper, it takes a UserRepository and two favorites mappers. The
 * constructor or create() keeps the providers in final fields, and get() reads each one once and
 * passes the results to newInstance.
 */
package com.dravirel.repository.favorites;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.repository.UserRepository;
import com.dravirel.graphql.di.GraphQLFactory;
import com.dravirel.repository.mapper.ThemeMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here. get() has no cache and builds a new repository on
 * every call, so having one shared instance depends on how this factory is wrapped where it is
 * used.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UserFavoritesItemsRepositoryImpl_Factory implements Factory<UserFavoritesItemsRepositoryImpl> {
  public final Provider<GraphQLFactory> graphQLFactoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<FavoritesMapper> favoritesMapperProvider;

  public final Provider<FavoriteItemsMapper> favoriteItemsMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  /**
   * Declared last, after the dispatcher holder, which matches its position in every constructor
   * and method here.
   */
  public final Provider<ThemeMapper> themeMapperProvider;

  public UserFavoritesItemsRepositoryImpl_Factory(Provider<GraphQLFactory> graphQLFactoryProvider,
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
  public UserFavoritesItemsRepositoryImpl get() {
    // The argument order is GraphQL factory, user repository, favorites mapper, favorite items
    // mapper, dispatcher holder, theme mapper. Unlike the search favorites factory, the theme
    // mapper comes after the dispatcher holder. Copying that factory's order would not compile,
    // because the constructor expects the dispatcher holder fifth and the theme mapper sixth.
    return newInstance(graphQLFactoryProvider.get(), userRepositoryProvider.get(), favoritesMapperProvider.get(), favoriteItemsMapperProvider.get(), coroutineDispatcherHolderProvider.get(), themeMapperProvider.get());
  }

  public static UserFavoritesItemsRepositoryImpl_Factory create(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FavoritesMapper> favoritesMapperProvider,
      Provider<FavoriteItemsMapper> favoriteItemsMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<ThemeMapper> themeMapperProvider) {
    return new UserFavoritesItemsRepositoryImpl_Factory(graphQLFactoryProvider, userRepositoryProvider, favoritesMapperProvider, favoriteItemsMapperProvider, coroutineDispatcherHolderProvider, themeMapperProvider);
  }

  public static UserFavoritesItemsRepositoryImpl newInstance(GraphQLFactory graphQLFactory,
      UserRepository userRepository, FavoritesMapper favoritesMapper,
      FavoriteItemsMapper favoriteItemsMapper,
      CoroutineDispatcherHolder coroutineDispatcherHolder, ThemeMapper themeMapper) {
    return new UserFavoritesItemsRepositoryImpl(graphQLFactory, userRepository, favoritesMapper, favoriteItemsMapper, coroutineDispatcherHolder, themeMapper);
  }
}
