/*
 * Builds AllMedalsRepositoryImpl objects for dependency injection. The constructor or create
 * stores three providers, and each get() call asks every provider for a current value and passes
 * the three results to newInstance, which calls the repository constructor. Nothing is kept
 * between calls, so every get() returns a separate repository.
 */
package com.dravirel.olympics.repository.country;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.graphql.di.GraphQLFactory;
import com.dravirel.olympics.repository.medals.AllMedalsMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AllMedalsRepositoryImpl_Factory implements Factory<AllMedalsRepositoryImpl> {
  public final Provider<GraphQLFactory> graphQLFactoryProvider;

  public final Provider<AllMedalsMapper> allMedalsMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public AllMedalsRepositoryImpl_Factory(Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<AllMedalsMapper> allMedalsMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.graphQLFactoryProvider = graphQLFactoryProvider;
    this.allMedalsMapperProvider = allMedalsMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public AllMedalsRepositoryImpl get() {
    // Java evaluates arguments left to right, so the GraphQL factory is requested first and the
    // dispatcher holder last. This order must match the repository constructor's parameter order.
    return newInstance(graphQLFactoryProvider.get(), allMedalsMapperProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  /**
   * Does the same as the constructor and gives injection code a static entry point.
   */
  public static AllMedalsRepositoryImpl_Factory create(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<AllMedalsMapper> allMedalsMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new AllMedalsRepositoryImpl_Factory(graphQLFactoryProvider, allMedalsMapperProvider, coroutineDispatcherHolderProvider);
  }

  /**
   * Builds a repository directly from dependencies that are already resolved, with no providers
   * involved.
   */
  public static AllMedalsRepositoryImpl newInstance(GraphQLFactory graphQLFactory,
      AllMedalsMapper allMedalsMapper, CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new AllMedalsRepositoryImpl(graphQLFactory, allMedalsMapper, coroutineDispatcherHolder);
  }
}
