/*
 * Produces ScoreCenterLiveBoxByTaxonomyIdRepositoryImpl instances for Dagger. It combines a
 * GraphQLFactory, a SportLiveBoxMapper, a ScoreCenterFiltersCommonsMapper and a
 * CoroutineDispatcherHolder. Construction goes through two stages. The factory is first built from
 * providers, through create or the constructor, which resolves nothing. Each get call then pulls
 * one value from every provider and forwards them to newInstance, which calls the repository
 * constructor. Any state shared between repositories lives in what the providers return, not in
 * this factory.
 */
package com.dravirel.repository.scorecenter.livebox.sport;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.graphql.di.GraphQLFactory;
import com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper;
import com.dravirel.repository.scorecenter.mappers.livebox.sport.SportLiveBoxMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * With no arguments, these annotations record neither a scope nor a qualifier for the live box
 * repository binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScoreCenterLiveBoxByTaxonomyIdRepositoryImpl_Factory implements Factory<ScoreCenterLiveBoxByTaxonomyIdRepositoryImpl> {
  public final Provider<GraphQLFactory> graphQLFactoryProvider;

  /**
   * This provider supplies the SportLiveBoxMapper, which is the one dependency that sets this
   * factory apart from its score-center siblings.
   */
  public final Provider<SportLiveBoxMapper> sportLiveBoxMapperProvider;

  public final Provider<ScoreCenterFiltersCommonsMapper> scoreCenterFiltersCommonsMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  /**
   * The fields are final and are assigned only here, so the set of providers cannot change after
   * construction.
   */
  public ScoreCenterLiveBoxByTaxonomyIdRepositoryImpl_Factory(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<SportLiveBoxMapper> sportLiveBoxMapperProvider,
      Provider<ScoreCenterFiltersCommonsMapper> scoreCenterFiltersCommonsMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.graphQLFactoryProvider = graphQLFactoryProvider;
    this.sportLiveBoxMapperProvider = sportLiveBoxMapperProvider;
    this.scoreCenterFiltersCommonsMapperProvider = scoreCenterFiltersCommonsMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public ScoreCenterLiveBoxByTaxonomyIdRepositoryImpl get() {
    // Each call resolves four providers and constructs a new repository. Callers that want a
    // single instance have to hold on to the result themselves.
    return newInstance(graphQLFactoryProvider.get(), sportLiveBoxMapperProvider.get(), scoreCenterFiltersCommonsMapperProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  /**
   * Equivalent to the public constructor. It gives callers a static entry point that accepts
   * providers without resolving them.
   */
  public static ScoreCenterLiveBoxByTaxonomyIdRepositoryImpl_Factory create(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<SportLiveBoxMapper> sportLiveBoxMapperProvider,
      Provider<ScoreCenterFiltersCommonsMapper> scoreCenterFiltersCommonsMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new ScoreCenterLiveBoxByTaxonomyIdRepositoryImpl_Factory(graphQLFactoryProvider, sportLiveBoxMapperProvider, scoreCenterFiltersCommonsMapperProvider, coroutineDispatcherHolderProvider);
  }

  /**
   * Bypasses the providers entirely and forwards the four objects in the repository constructor's
   * parameter order.
   */
  public static ScoreCenterLiveBoxByTaxonomyIdRepositoryImpl newInstance(
      GraphQLFactory graphQLFactory, SportLiveBoxMapper sportLiveBoxMapper,
      ScoreCenterFiltersCommonsMapper scoreCenterFiltersCommonsMapper,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new ScoreCenterLiveBoxByTaxonomyIdRepositoryImpl(graphQLFactory, sportLiveBoxMapper, scoreCenterFiltersCommonsMapper, coroutineDispatcherHolder);
  }
}
