/*
 * Supplies CountryVideoHubFeedRepositoryImpl instances. The dependencies are a GraphQL factory, a
 * card position connection mapper and a dispatcher holder, the same set that
 * CountryHubFeedRepositoryImpl_Factory uses. Only the type being built differs. The providers are
 * stored at construction, and each get() resolves them and forwards the values to newInstance.
 * Each call builds a new repository because nothing is cached here.
 */
package com.dravirel.olympics.repository.country.latestvideos;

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
public final class CountryVideoHubFeedRepositoryImpl_Factory implements Factory<CountryVideoHubFeedRepositoryImpl> {
  public final Provider<GraphQLFactory> graphQLFactoryProvider;

  public final Provider<CardPositionConnectionMapper> cardPositionConnectionMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public CountryVideoHubFeedRepositoryImpl_Factory(Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<CardPositionConnectionMapper> cardPositionConnectionMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.graphQLFactoryProvider = graphQLFactoryProvider;
    this.cardPositionConnectionMapperProvider = cardPositionConnectionMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public CountryVideoHubFeedRepositoryImpl get() {
    // All three providers are called on every get(), in the same order as the repository
    // constructor's parameters: GraphQL factory, mapper, dispatcher holder.
    return newInstance(graphQLFactoryProvider.get(), cardPositionConnectionMapperProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  /**
   * Static alternative to the constructor. No provider is resolved until get() runs.
   */
  public static CountryVideoHubFeedRepositoryImpl_Factory create(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<CardPositionConnectionMapper> cardPositionConnectionMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new CountryVideoHubFeedRepositoryImpl_Factory(graphQLFactoryProvider, cardPositionConnectionMapperProvider, coroutineDispatcherHolderProvider);
  }

  /**
   * Builds the repository from dependencies that are already resolved; get() delegates here after
   * resolving the providers.
   */
  public static CountryVideoHubFeedRepositoryImpl newInstance(GraphQLFactory graphQLFactory,
      CardPositionConnectionMapper cardPositionConnectionMapper,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new CountryVideoHubFeedRepositoryImpl(graphQLFactory, cardPositionConnectionMapper, coroutineDispatcherHolder);
  }
}
