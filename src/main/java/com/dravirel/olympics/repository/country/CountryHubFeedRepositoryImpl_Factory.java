/*
 * Supplies CountryHubFeedRepositoryImpl instances. The constructor or create stores providers for
 * the GraphQL factory, the card position connection mapper and the dispatcher holder. Every get()
 * resolves all three providers and hands the values to newInstance. The scope annotation names no
 * scope, and get() itself keeps no instance, so repeated calls produce distinct repositories.
 */
package com.dravirel.olympics.repository.country;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.graphql.di.GraphQLFactory;
import com.dravirel.repository.mapper.CardPositionConnectionMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CountryHubFeedRepositoryImpl_Factory implements Factory<CountryHubFeedRepositoryImpl> {
  public final Provider<GraphQLFactory> graphQLFactoryProvider;

  public final Provider<CardPositionConnectionMapper> cardPositionConnectionMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public CountryHubFeedRepositoryImpl_Factory(Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<CardPositionConnectionMapper> cardPositionConnectionMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.graphQLFactoryProvider = graphQLFactoryProvider;
    this.cardPositionConnectionMapperProvider = cardPositionConnectionMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public CountryHubFeedRepositoryImpl get() {
    // Each provider is queried again on every call. If a provider hands out new objects each time,
    // each repository receives its own mapper and factory instead of shared ones.
    return newInstance(graphQLFactoryProvider.get(), cardPositionConnectionMapperProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  /**
   * Static equivalent of the constructor. It only stores the providers and resolves none of them
   * yet.
   */
  public static CountryHubFeedRepositoryImpl_Factory create(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<CardPositionConnectionMapper> cardPositionConnectionMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new CountryHubFeedRepositoryImpl_Factory(graphQLFactoryProvider, cardPositionConnectionMapperProvider, coroutineDispatcherHolderProvider);
  }

  /**
   * This is the construction path that get() uses. Code that already holds the three dependencies
   * can also call it directly.
   */
  public static CountryHubFeedRepositoryImpl newInstance(GraphQLFactory graphQLFactory,
      CardPositionConnectionMapper cardPositionConnectionMapper,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new CountryHubFeedRepositoryImpl(graphQLFactory, cardPositionConnectionMapper, coroutineDispatcherHolder);
  }
}
