/*
 * Creates CreateUserTokenRepositoryImpl for Dagger from just two dependencies, a GraphQLFactory
 * and a CoroutineDispatcherHolder; unlike the tab factories, it takes no mapper. Both providers
 * are stored at construction and read only when get() runs. get() hands the pair to newInstance
 * and returns a new repository each time.
 */
package com.dravirel.repository.user;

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
public final class CreateUserTokenRepositoryImpl_Factory implements Factory<CreateUserTokenRepositoryImpl> {
  public final Provider<GraphQLFactory> graphQLFactoryProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public CreateUserTokenRepositoryImpl_Factory(Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.graphQLFactoryProvider = graphQLFactoryProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public CreateUserTokenRepositoryImpl get() {
    // GraphQLFactory is resolved before the dispatcher holder; if its provider fails, the second
    // provider is never called.
    return newInstance(graphQLFactoryProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same two providers in the same order.
   */
  public static CreateUserTokenRepositoryImpl_Factory create(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new CreateUserTokenRepositoryImpl_Factory(graphQLFactoryProvider, coroutineDispatcherHolderProvider);
  }

  public static CreateUserTokenRepositoryImpl newInstance(GraphQLFactory graphQLFactory,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new CreateUserTokenRepositoryImpl(graphQLFactory, coroutineDispatcherHolder);
  }
}
