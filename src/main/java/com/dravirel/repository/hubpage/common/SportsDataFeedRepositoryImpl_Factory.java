/*
 * Builds SportsDataFeedRepositoryImpl objects in package hubpage.common from three providers: a
 * GraphQL factory, a card position connection mapper and a coroutine dispatcher holder. create()
 * wraps the constructor, which keeps the providers. get() resolves each provider on every call and
 * passes the three values to newInstance.
 */
package com.dravirel.repository.hubpage.common;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.graphql.di.GraphQLFactory;
import com.dravirel.repository.mapper.CardPositionConnectionMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so nothing is reused between get() calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SportsDataFeedRepositoryImpl_Factory implements Factory<SportsDataFeedRepositoryImpl> {
  public final Provider<GraphQLFactory> graphQLFactoryProvider;

  public final Provider<CardPositionConnectionMapper> cardPositionConnectionMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public SportsDataFeedRepositoryImpl_Factory(Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<CardPositionConnectionMapper> cardPositionConnectionMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.graphQLFactoryProvider = graphQLFactoryProvider;
    this.cardPositionConnectionMapperProvider = cardPositionConnectionMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public SportsDataFeedRepositoryImpl get() {
    // The providers are asked on every call, in argument order. If the mapper provider hands out
    // new mappers, each repository gets its own mapper. A provider that throws stops the build
    // before the later providers are asked.
    return newInstance(graphQLFactoryProvider.get(), cardPositionConnectionMapperProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  /**
   * Returns a new factory each time, and two factories made from the same providers still produce
   * independent repositories.
   */
  public static SportsDataFeedRepositoryImpl_Factory create(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<CardPositionConnectionMapper> cardPositionConnectionMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new SportsDataFeedRepositoryImpl_Factory(graphQLFactoryProvider, cardPositionConnectionMapperProvider, coroutineDispatcherHolderProvider);
  }

  public static SportsDataFeedRepositoryImpl newInstance(GraphQLFactory graphQLFactory,
      CardPositionConnectionMapper cardPositionConnectionMapper,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new SportsDataFeedRepositoryImpl(graphQLFactory, cardPositionConnectionMapper, coroutineDispatcherHolder);
  }
}
