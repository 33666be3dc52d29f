/*
 * Supplies CompetingTodayCardsRepositoryImpl instances to Dagger from four providers: a GraphQL
 * factory, the competing-today cards mapper, a theme mapper and a coroutine dispatcher holder.
 * Providers are stored at wiring time and resolved only in get(). get() forwards the resolved
 * values to newInstance, so it builds a new repository on every call.
 */
package com.dravirel.olympics.repository.cards.competingtoday;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.graphql.di.GraphQLFactory;
import com.dravirel.repository.mapper.ThemeMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CompetingTodayCardsRepositoryImpl_Factory implements Factory<CompetingTodayCardsRepositoryImpl> {
  public final Provider<GraphQLFactory> graphQLFactoryProvider;

  // The cards mapper arrives through this provider, so its construction is deferred until a
  // repository is actually built.
  public final Provider<CompetingTodayCardsMapper> competingTodayCardsMapperProvider;

  public final Provider<ThemeMapper> themeMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public CompetingTodayCardsRepositoryImpl_Factory(Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<CompetingTodayCardsMapper> competingTodayCardsMapperProvider,
      Provider<ThemeMapper> themeMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.graphQLFactoryProvider = graphQLFactoryProvider;
    this.competingTodayCardsMapperProvider = competingTodayCardsMapperProvider;
    this.themeMapperProvider = themeMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public CompetingTodayCardsRepositoryImpl get() {
    // Arguments are resolved left to right in constructor order; an exception from any provider
    // stops the remaining ones and no repository is built.
    return newInstance(graphQLFactoryProvider.get(), competingTodayCardsMapperProvider.get(), themeMapperProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  public static CompetingTodayCardsRepositoryImpl_Factory create(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<CompetingTodayCardsMapper> competingTodayCardsMapperProvider,
      Provider<ThemeMapper> themeMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new CompetingTodayCardsRepositoryImpl_Factory(graphQLFactoryProvider, competingTodayCardsMapperProvider, themeMapperProvider, coroutineDispatcherHolderProvider);
  }

  // Direct construction path for callers holding ready instances; parameters go to the constructor
  // unchanged and in the same order.
  public static CompetingTodayCardsRepositoryImpl newInstance(GraphQLFactory graphQLFactory,
      CompetingTodayCardsMapper competingTodayCardsMapper, ThemeMapper themeMapper,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new CompetingTodayCardsRepositoryImpl(graphQLFactory, competingTodayCardsMapper, themeMapper, coroutineDispatcherHolder);
  }
}
