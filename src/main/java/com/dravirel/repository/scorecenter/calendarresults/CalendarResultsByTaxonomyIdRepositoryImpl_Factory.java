/*
 * Builds CalendarResultsByTaxonomyIdRepositoryImpl objects for Dagger from four dependencies: a
 * GraphQLFactory, a CalendarResultsMapper, a ScoreCenterFiltersCommonsMapper and a
 * CoroutineDispatcherHolder. Construction is split into two stages. The create method, or the
 * constructor, only stores the four providers, so no dependency is resolved yet. Each later get
 * call asks every provider for a value and hands the four values to newInstance, which runs the
 * repository constructor. Callers that already hold the objects can call newInstance directly and
 * skip the providers.
 */
package com.dravirel.repository.scorecenter.calendarresults;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.graphql.di.GraphQLFactory;
import com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper;
import com.dravirel.repository.scorecenter.mappers.calendarresults.CalendarResultsMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * These annotations take no arguments, so this binding records no scope and no qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CalendarResultsByTaxonomyIdRepositoryImpl_Factory implements Factory<CalendarResultsByTaxonomyIdRepositoryImpl> {
  /**
   * The factory keeps this provider for its whole life and queries it again on every get call.
   * Whether repositories share one GraphQLFactory therefore depends on how this provider was
   * bound.
   */
  public final Provider<GraphQLFactory> graphQLFactoryProvider;

  public final Provider<CalendarResultsMapper> calendarResultsMapperProvider;

  public final Provider<ScoreCenterFiltersCommonsMapper> scoreCenterFiltersCommonsMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  /**
   * No null checks are made here. A null provider is accepted and only fails with a
   * NullPointerException once get dereferences it.
   */
  public CalendarResultsByTaxonomyIdRepositoryImpl_Factory(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<CalendarResultsMapper> calendarResultsMapperProvider,
      Provider<ScoreCenterFiltersCommonsMapper> scoreCenterFiltersCommonsMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.graphQLFactoryProvider = graphQLFactoryProvider;
    this.calendarResultsMapperProvider = calendarResultsMapperProvider;
    this.scoreCenterFiltersCommonsMapperProvider = scoreCenterFiltersCommonsMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public CalendarResultsByTaxonomyIdRepositoryImpl get() {
    // The providers are queried in argument order, graph factory first and dispatcher holder last.
    // Nothing is cached, so two get calls return two distinct repositories.
    return newInstance(graphQLFactoryProvider.get(), calendarResultsMapperProvider.get(), scoreCenterFiltersCommonsMapperProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  public static CalendarResultsByTaxonomyIdRepositoryImpl_Factory create(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<CalendarResultsMapper> calendarResultsMapperProvider,
      Provider<ScoreCenterFiltersCommonsMapper> scoreCenterFiltersCommonsMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new CalendarResultsByTaxonomyIdRepositoryImpl_Factory(graphQLFactoryProvider, calendarResultsMapperProvider, scoreCenterFiltersCommonsMapperProvider, coroutineDispatcherHolderProvider);
  }

  /**
   * The arguments are passed straight through in constructor order. Every parameter has a
   * different type, so a mix-up would fail to compile rather than misroute a dependency.
   */
  public static CalendarResultsByTaxonomyIdRepositoryImpl newInstance(
      GraphQLFactory graphQLFactory, CalendarResultsMapper calendarResultsMapper,
      ScoreCenterFiltersCommonsMapper scoreCenterFiltersCommonsMapper,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new CalendarResultsByTaxonomyIdRepositoryImpl(graphQLFactory, calendarResultsMapper, scoreCenterFiltersCommonsMapper, coroutineDispatcherHolder);
  }
}
