/*
 * Supplies WatchTabsRepositoryImpl objects to Dagger with the same dependency set as the tabs
 * repository: GraphQLFactory, TabMapper and CoroutineDispatcherHolder. Providers are held in final
 * fields and resolved fresh on each get(), which forwards the three values to newInstance. No
 * result is kept, so two get() calls give two distinct repositories.
 */
package com.dravirel.repository.tabs;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.graphql.di.GraphQLFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WatchTabsRepositoryImpl_Factory implements Factory<WatchTabsRepositoryImpl> {
  public final Provider<GraphQLFactory> graphQLFactoryProvider;

  public final Provider<TabMapper> tabMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  /**
   * Null providers are not checked here; a null field only fails with NullPointerException when
   * get() dereferences it.
   */
  public WatchTabsRepositoryImpl_Factory(Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<TabMapper> tabMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.graphQLFactoryProvider = graphQLFactoryProvider;
    this.tabMapperProvider = tabMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public WatchTabsRepositoryImpl get() {
    // Each call asks every provider again, so the scoping of each dependency decides whether
    // separate repositories share it.
    return newInstance(graphQLFactoryProvider.get(), tabMapperProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  public static WatchTabsRepositoryImpl_Factory create(
      Provider<GraphQLFactory> graphQLFactoryProvider, Provider<TabMapper> tabMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new WatchTabsRepositoryImpl_Factory(graphQLFactoryProvider, tabMapperProvider, coroutineDispatcherHolderProvider);
  }

  /**
   * Argument order must match WatchTabsRepositoryImpl's constructor: factory, mapper, dispatcher
   * holder.
   */
  public static WatchTabsRepositoryImpl newInstance(GraphQLFactory graphQLFactory, TabMapper tabMapper,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new WatchTabsRepositoryImpl(graphQLFactory, tabMapper, coroutineDispatcherHolder);
  }
}
