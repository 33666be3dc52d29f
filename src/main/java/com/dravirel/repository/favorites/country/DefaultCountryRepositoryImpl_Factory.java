/*
 * Builds DefaultCountryRepositoryImpl objects from two providers, a GraphQL factory and a
 * coroutine dispatcher holder. get() resolves both and passes them to newInstance, which calls the
 * repository constructor.
 */
package com.dravirel.repository.favorites.country;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.graphql.di.GraphQLFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded as metadata only. get() keeps no instance, so each call yields a
 * new repository unless the caller caches the factory's output.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DefaultCountryRepositoryImpl_Factory implements Factory<DefaultCountryRepositoryImpl> {
  public final Provider<GraphQLFactory> graphQLFactoryProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public DefaultCountryRepositoryImpl_Factory(Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.graphQLFactoryProvider = graphQLFactoryProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public DefaultCountryRepositoryImpl get() {
    // The GraphQL factory is resolved before the dispatcher holder, so a failure in the first one
    // stops the second from being asked.
    return newInstance(graphQLFactoryProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  public static DefaultCountryRepositoryImpl_Factory create(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new DefaultCountryRepositoryImpl_Factory(graphQLFactoryProvider, coroutineDispatcherHolderProvider);
  }

  public static DefaultCountryRepositoryImpl newInstance(GraphQLFactory graphQLFactory,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new DefaultCountryRepositoryImpl(graphQLFactory, coroutineDispatcherHolder);
  }
}
