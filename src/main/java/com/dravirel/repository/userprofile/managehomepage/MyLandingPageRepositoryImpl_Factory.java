/*
 * Creates MyLandingPageRepositoryImpl from a GraphQLFactory, a FavoritesMapper, a ThemeMapper and
 * a CoroutineDispatcherHolder. The four providers are captured unresolved; get() pulls one value
 * from each, in constructor order, and forwards them to newInstance, which calls the repository
 * constructor. The factory keeps no instance, so repeated get() calls produce separate
 * repositories. Its dependency list is identical to the save-page factory's.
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyLandingPageRepositoryImpl_Factory implements Factory<MyLandingPageRepositoryImpl> {
  public final Provider<GraphQLFactory> graphQLFactoryProvider;

  public final Provider<FavoritesMapper> favoritesMapperProvider;

  public final Provider<ThemeMapper> themeMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  /**
   * No validation happens here, so any provider problem appears only when get() runs.
   */
  public MyLandingPageRepositoryImpl_Factory(Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<FavoritesMapper> favoritesMapperProvider,
      Provider<ThemeMapper> themeMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.graphQLFactoryProvider = graphQLFactoryProvider;
    this.favoritesMapperProvider = favoritesMapperProvider;
    this.themeMapperProvider = themeMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public MyLandingPageRepositoryImpl get() {
    // The two mappers are fetched between the GraphQL factory and the dispatcher holder, the same
    // slots they occupy in newInstance.
    return newInstance(graphQLFactoryProvider.get(), favoritesMapperProvider.get(), themeMapperProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  public static MyLandingPageRepositoryImpl_Factory create(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<FavoritesMapper> favoritesMapperProvider,
      Provider<ThemeMapper> themeMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new MyLandingPageRepositoryImpl_Factory(graphQLFactoryProvider, favoritesMapperProvider, themeMapperProvider, coroutineDispatcherHolderProvider);
  }

  /**
   * Provider-free path: given ready dependencies, it returns a new repository without touching any
   * Provider.
   */
  public static MyLandingPageRepositoryImpl newInstance(GraphQLFactory graphQLFactory,
      FavoritesMapper favoritesMapper, ThemeMapper themeMapper,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new MyLandingPageRepositoryImpl(graphQLFactory, favoritesMapper, themeMapper, coroutineDispatcherHolder);
  }
}
