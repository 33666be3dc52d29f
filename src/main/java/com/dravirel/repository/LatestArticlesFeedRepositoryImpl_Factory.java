/*
 * Builds LatestArticlesFeedRepositoryImpl objects for Dagger from three dependency providers: a
 * GraphQL factory, a card position connection mapper and a coroutine dispatcher holder. The
 * constructor only stores the providers. Each get() pulls one value from every provider and passes
 * the values to newInstance, which calls the repository constructor.
 */
package com.dravirel.repository;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.graphql.di.GraphQLFactory;
import com.dravirel.repository.mapper.CardPositionConnectionMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope annotation records no scope, and nothing here caches, so every get() returns a
 * fresh repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LatestArticlesFeedRepositoryImpl_Factory implements Factory<LatestArticlesFeedRepositoryImpl> {
  public final Provider<GraphQLFactory> graphQLFactoryProvider;

  public final Provider<CardPositionConnectionMapper> cardPositionConnectionMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  /**
   * The providers are stored as given with no null checks, so a null provider fails only when
   * get() first reads it.
   */
  public LatestArticlesFeedRepositoryImpl_Factory(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<CardPositionConnectionMapper> cardPositionConnectionMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.graphQLFactoryProvider = graphQLFactoryProvider;
    this.cardPositionConnectionMapperProvider = cardPositionConnectionMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public LatestArticlesFeedRepositoryImpl get() {
    // Java evaluates arguments left to right, so the GraphQL provider is asked first. If any
    // provider throws, the later ones are not asked and no repository is built.
    return newInstance(graphQLFactoryProvider.get(), cardPositionConnectionMapperProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  public static LatestArticlesFeedRepositoryImpl_Factory create(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<CardPositionConnectionMapper> cardPositionConnectionMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new LatestArticlesFeedRepositoryImpl_Factory(graphQLFactoryProvider, cardPositionConnectionMapperProvider, coroutineDispatcherHolderProvider);
  }

  public static LatestArticlesFeedRepositoryImpl newInstance(GraphQLFactory graphQLFactory,
      CardPositionConnectionMapper cardPositionConnectionMapper,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new LatestArticlesFeedRepositoryImpl(graphQLFactory, cardPositionConnectionMapper, coroutineDispatcherHolder);
  }
}
