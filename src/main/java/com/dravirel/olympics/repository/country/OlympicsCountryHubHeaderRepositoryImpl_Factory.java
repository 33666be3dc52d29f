/*
 * Creates OlympicsCountryHubHeaderRepositoryImpl objects from a GraphQL factory, an
 * OlympicsCountryHubHeaderMapper and a dispatcher holder. The header mapper is the type that
 * OlympicsCountryHubHeaderMapper_Factory in this package produces. Each get() resolves the three
 * providers in turn and calls newInstance. No result is cached, so callers that need one shared
 * repository must keep the instance themselves.
 */
package com.dravirel.olympics.repository.country;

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
public final class OlympicsCountryHubHeaderRepositoryImpl_Factory implements Factory<OlympicsCountryHubHeaderRepositoryImpl> {
  public final Provider<GraphQLFactory> graphQLFactoryProvider;

  /**
   * This provider is resolved on every get(). If it builds a fresh mapper each time, each
   * repository gets its own mapper with its own medals and tab mappers.
   */
  public final Provider<OlympicsCountryHubHeaderMapper> olympicsCountryHubHeaderMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public OlympicsCountryHubHeaderRepositoryImpl_Factory(Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<OlympicsCountryHubHeaderMapper> olympicsCountryHubHeaderMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.graphQLFactoryProvider = graphQLFactoryProvider;
    this.olympicsCountryHubHeaderMapperProvider = olympicsCountryHubHeaderMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public OlympicsCountryHubHeaderRepositoryImpl get() {
    // Arguments are evaluated left to right: GraphQL factory, header mapper, dispatcher holder.
    // This follows the repository constructor's order.
    return newInstance(graphQLFactoryProvider.get(), olympicsCountryHubHeaderMapperProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  /**
   * Static counterpart of the constructor. It stores the providers without calling any of them.
   */
  public static OlympicsCountryHubHeaderRepositoryImpl_Factory create(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<OlympicsCountryHubHeaderMapper> olympicsCountryHubHeaderMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new OlympicsCountryHubHeaderRepositoryImpl_Factory(graphQLFactoryProvider, olympicsCountryHubHeaderMapperProvider, coroutineDispatcherHolderProvider);
  }

  /**
   * Constructs the repository directly from ready dependencies; get() also relies on this method.
   */
  public static OlympicsCountryHubHeaderRepositoryImpl newInstance(GraphQLFactory graphQLFactory,
      OlympicsCountryHubHeaderMapper olympicsCountryHubHeaderMapper,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new OlympicsCountryHubHeaderRepositoryImpl(graphQLFactory, olympicsCountryHubHeaderMapper, coroutineDispatcherHolder);
  }
}
