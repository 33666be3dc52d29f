/*
 * Supplies StatsByTaxonomyIdRepositoryImpl instances to Dagger, wiring in a GraphQLFactory, a
 * CompetitionStatsMapper, a ScoreCenterFiltersCommonsMapper and a CoroutineDispatcherHolder. Both
 * create and the public constructor only keep references to the providers. The work happens in
 * get: it resolves all four providers and passes the results to newInstance, which calls the
 * repository constructor. newInstance can also be called on its own with concrete objects.
 */
package com.dravirel.repository.scorecenter.competitionstats;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.graphql.di.GraphQLFactory;
import com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper;
import com.dravirel.repository.scorecenter.mappers.competitionstats.CompetitionStatsMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope and qualifier annotations carry no values, so nothing restricts or labels this
 * binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StatsByTaxonomyIdRepositoryImpl_Factory implements Factory<StatsByTaxonomyIdRepositoryImpl> {
  public final Provider<GraphQLFactory> graphQLFactoryProvider;

  /**
   * This mapper is the only dependency that differs from the calendar, live box and standings
   * factories. The other three provider types are the same in all four.
   */
  public final Provider<CompetitionStatsMapper> competitionStatsMapperProvider;

  public final Provider<ScoreCenterFiltersCommonsMapper> scoreCenterFiltersCommonsMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  /**
   * Only stores the providers. Nothing is resolved and nothing is validated until get runs.
   */
  public StatsByTaxonomyIdRepositoryImpl_Factory(Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<CompetitionStatsMapper> competitionStatsMapperProvider,
      Provider<ScoreCenterFiltersCommonsMapper> scoreCenterFiltersCommonsMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.graphQLFactoryProvider = graphQLFactoryProvider;
    this.competitionStatsMapperProvider = competitionStatsMapperProvider;
    this.scoreCenterFiltersCommonsMapperProvider = scoreCenterFiltersCommonsMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public StatsByTaxonomyIdRepositoryImpl get() {
    // All four lookups finish before the constructor runs. If one provider throws, no repository
    // is built and the exception reaches the caller of get. Every call yields a new instance.
    return newInstance(graphQLFactoryProvider.get(), competitionStatsMapperProvider.get(), scoreCenterFiltersCommonsMapperProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  public static StatsByTaxonomyIdRepositoryImpl_Factory create(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<CompetitionStatsMapper> competitionStatsMapperProvider,
      Provider<ScoreCenterFiltersCommonsMapper> scoreCenterFiltersCommonsMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new StatsByTaxonomyIdRepositoryImpl_Factory(graphQLFactoryProvider, competitionStatsMapperProvider, scoreCenterFiltersCommonsMapperProvider, coroutineDispatcherHolderProvider);
  }

  /**
   * Takes resolved objects rather than providers, so it does not depend on the injection graph.
   */
  public static StatsByTaxonomyIdRepositoryImpl newInstance(GraphQLFactory graphQLFactory,
      CompetitionStatsMapper competitionStatsMapper,
      ScoreCenterFiltersCommonsMapper scoreCenterFiltersCommonsMapper,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new StatsByTaxonomyIdRepositoryImpl(graphQLFactory, competitionStatsMapper, scoreCenterFiltersCommonsMapper, coroutineDispatcherHolder);
  }
}
