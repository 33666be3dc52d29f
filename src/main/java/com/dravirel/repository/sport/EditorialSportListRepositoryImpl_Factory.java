/*
 * Builds EditorialSportListRepositoryImpl instances for Dagger from a GraphQLFactory, an
 * EditorialSportsMapper, a ThemeMapper and a CoroutineDispatcherHolder. Unlike the score-center
 * factories, it takes a ThemeMapper in place of the filters mapper. The providers are stored first
 * without being resolved. On each get call they are resolved in order and handed to newInstance,
 * which constructs the repository.
 */
package com.dravirel.repository.sport;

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
public final class EditorialSportListRepositoryImpl_Factory implements Factory<EditorialSportListRepositoryImpl> {
  public final Provider<GraphQLFactory> graphQLFactoryProvider;

  /**
   * EditorialSportsMapper_Factory is itself a Provider of EditorialSportsMapper, so it can be
   * passed here. A new mapper would then be built for every repository.
   */
  public final Provider<EditorialSportsMapper> editorialSportsMapperProvider;

  /**
   * This is the one dependency that differs in type from the shared score-center pattern.
   */
  public final Provider<ThemeMapper> themeMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public EditorialSportListRepositoryImpl_Factory(Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<EditorialSportsMapper> editorialSportsMapperProvider,
      Provider<ThemeMapper> themeMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.graphQLFactoryProvider = graphQLFactoryProvider;
    this.editorialSportsMapperProvider = editorialSportsMapperProvider;
    this.themeMapperProvider = themeMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public EditorialSportListRepositoryImpl get() {
    // Resolves four values and then constructs the repository. Since nothing is cached, each call
    // gives a separate instance.
    return newInstance(graphQLFactoryProvider.get(), editorialSportsMapperProvider.get(), themeMapperProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  public static EditorialSportListRepositoryImpl_Factory create(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<EditorialSportsMapper> editorialSportsMapperProvider,
      Provider<ThemeMapper> themeMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new EditorialSportListRepositoryImpl_Factory(graphQLFactoryProvider, editorialSportsMapperProvider, themeMapperProvider, coroutineDispatcherHolderProvider);
  }

  /**
   * Can be used outside injection, with hand-made mapper and dispatcher objects.
   */
  public static EditorialSportListRepositoryImpl newInstance(GraphQLFactory graphQLFactory,
      EditorialSportsMapper editorialSportsMapper, ThemeMapper themeMapper,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new EditorialSportListRepositoryImpl(graphQLFactory, editorialSportsMapper, themeMapper, coroutineDispatcherHolder);
  }
}
