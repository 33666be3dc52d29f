/*
 * Builds WatchSportsDataFeedRepositoryImpl objects from providers of a GraphQL factory, a card
 * position connection mapper and a coroutine dispatcher holder. It takes the same three
 * dependencies, in the same order, as the sports data feed and latest articles factories; only the
 * constructed type differs. get() resolves the providers and newInstance calls the constructor.
 */
package com.dravirel.repository.hubpage;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.graphql.di.GraphQLFactory;
import com.dravirel.repository.mapper.CardPositionConnectionMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded and no field holds a result, so each get() returns a distinct repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WatchSportsDataFeedRepositoryImpl_Factory implements Factory<WatchSportsDataFeedRepositoryImpl> {
  public final Provider<GraphQLFactory> graphQLFactoryProvider;

  public final Provider<CardPositionConnectionMapper> cardPositionConnectionMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  /**
   * The providers are held, not resolved, so nothing is built until get() is called.
   */
  public WatchSportsDataFeedRepositoryImpl_Factory(Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<CardPositionConnectionMapper> cardPositionConnectionMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.graphQLFactoryProvider = graphQLFactoryProvider;
    this.cardPositionConnectionMapperProvider = cardPositionConnectionMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public WatchSportsDataFeedRepositoryImpl get() {
    return newInstance(graphQLFactoryProvider.get(), cardPositionConnectionMapperProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  public static WatchSportsDataFeedRepositoryImpl_Factory create(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<CardPositionConnectionMapper> cardPositionConnectionMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new WatchSportsDataFeedRepositoryImpl_Factory(graphQLFactoryProvider, cardPositionConnectionMapperProvider, coroutineDispatcherHolderProvider);
  }

  public static WatchSportsDataFeedRepositoryImpl newInstance(GraphQLFactory graphQLFactory,
      CardPositionConnectionMapper cardPositionConnectionMapper,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    // newInstance takes plain values rather than providers, so callers that already hold the three
    // dependencies can build the repository without wrapping them in providers.
    return new WatchSportsDataFeedRepositoryImpl(graphQLFactory, cardPositionConnectionMapper, coroutineDispatcherHolder);
  }
}
