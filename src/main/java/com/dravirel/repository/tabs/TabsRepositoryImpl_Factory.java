/*
 * Builds TabsRepositoryImpl instances for Dagger from three stored providers. The constructor and
 * create only record the providers, and nothing is resolved until get() runs. get() pulls one
 * GraphQLFactory, one TabMapper and one CoroutineDispatcherHolder and passes them through
 * newInstance. No instance is cached here, so every get() call yields a new repository.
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
public final class TabsRepositoryImpl_Factory implements Factory<TabsRepositoryImpl> {
  public final Provider<GraphQLFactory> graphQLFactoryProvider;

  public final Provider<TabMapper> tabMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public TabsRepositoryImpl_Factory(Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<TabMapper> tabMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.graphQLFactoryProvider = graphQLFactoryProvider;
    this.tabMapperProvider = tabMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public TabsRepositoryImpl get() {
    return newInstance(graphQLFactoryProvider.get(), tabMapperProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  public static TabsRepositoryImpl_Factory create(
      Provider<GraphQLFactory> graphQLFactoryProvider, Provider<TabMapper> tabMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new TabsRepositoryImpl_Factory(graphQLFactoryProvider, tabMapperProvider, coroutineDispatcherHolderProvider);
  }

  /**
   * Direct construction path that skips providers, for use when the three dependencies are already
   * in hand.
   */
  public static TabsRepositoryImpl newInstance(GraphQLFactory graphQLFactory, TabMapper tabMapper,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new TabsRepositoryImpl(graphQLFactory, tabMapper, coroutineDispatcherHolder);
  }
}
