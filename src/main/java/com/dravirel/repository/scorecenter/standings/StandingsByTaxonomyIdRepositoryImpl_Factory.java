/*
 * Creates StandingsByTaxonomyIdRepositoryImpl instances for Dagger from a GraphQLFactory, a
 * StandingsMapper, a ScoreCenterFiltersCommonsMapper and a CoroutineDispatcherHolder. The four
 * providers are captured when the factory is made, through create or the constructor, and are not
 * called at that point. Every get call resolves all four and passes them to newInstance, which
 * builds the repository. newInstance is also usable with plain objects, without going through the
 * providers.
 */
package com.dravirel.repository.scorecenter.standings;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.graphql.di.GraphQLFactory;
import com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper;
import com.dravirel.repository.scorecenter.mappers.standings.StandingsMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope and qualifier annotations mean this binding carries no scope and no qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StandingsByTaxonomyIdRepositoryImpl_Factory implements Factory<StandingsByTaxonomyIdRepositoryImpl> {
  public final Provider<GraphQLFactory> graphQLFactoryProvider;

  /**
   * This provider supplies the StandingsMapper, which takes the place of the calendar, stats or
   * live box mapper used in the sibling factories.
   */
  public final Provider<StandingsMapper> standingsMapperProvider;

  public final Provider<ScoreCenterFiltersCommonsMapper> scoreCenterFiltersCommonsMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public StandingsByTaxonomyIdRepositoryImpl_Factory(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<StandingsMapper> standingsMapperProvider,
      Provider<ScoreCenterFiltersCommonsMapper> scoreCenterFiltersCommonsMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.graphQLFactoryProvider = graphQLFactoryProvider;
    this.standingsMapperProvider = standingsMapperProvider;
    this.scoreCenterFiltersCommonsMapperProvider = scoreCenterFiltersCommonsMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public StandingsByTaxonomyIdRepositoryImpl get() {
    // The lookup order is fixed: graph factory, standings mapper, filters mapper, dispatcher
    // holder. Each call returns a fresh repository.
    return newInstance(graphQLFactoryProvider.get(), standingsMapperProvider.get(), scoreCenterFiltersCommonsMapperProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  /**
   * Does not call any provider. A broken binding therefore only surfaces later, when get runs.
   */
  public static StandingsByTaxonomyIdRepositoryImpl_Factory create(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<StandingsMapper> standingsMapperProvider,
      Provider<ScoreCenterFiltersCommonsMapper> scoreCenterFiltersCommonsMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new StandingsByTaxonomyIdRepositoryImpl_Factory(graphQLFactoryProvider, standingsMapperProvider, scoreCenterFiltersCommonsMapperProvider, coroutineDispatcherHolderProvider);
  }

  /**
   * Passes its arguments unchanged to the repository constructor, in the same order.
   */
  public static StandingsByTaxonomyIdRepositoryImpl newInstance(GraphQLFactory graphQLFactory,
      StandingsMapper standingsMapper,
      ScoreCenterFiltersCommonsMapper scoreCenterFiltersCommonsMapper,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new StandingsByTaxonomyIdRepositoryImpl(graphQLFactory, standingsMapper, scoreCenterFiltersCommonsMapper, coroutineDispatcherHolder);
  }
}
