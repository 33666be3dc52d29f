/*
 * Creates OlympicsAlertablesDataSourceImpl instances from a GraphQLFactory and a
 * UserAlertablesRepoMapper held by two final provider fields. create() wraps the two providers in
 * a factory. get() resolves them and hands the results to newInstance(), which is the single place
 * that calls the constructor.
 */
package com.dravirel.olympics.datasources.user.alert;

import com.dravirel.datasources.mapper.UserAlertablesRepoMapper;
import com.dravirel.graphql.di.GraphQLFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OlympicsAlertablesDataSourceImpl_Factory implements Factory<OlympicsAlertablesDataSourceImpl> {
  public final Provider<GraphQLFactory> graphQLFactoryProvider;

  public final Provider<UserAlertablesRepoMapper> userAlertablesRepoMapperProvider;

  public OlympicsAlertablesDataSourceImpl_Factory(Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<UserAlertablesRepoMapper> userAlertablesRepoMapperProvider) {
    this.graphQLFactoryProvider = graphQLFactoryProvider;
    this.userAlertablesRepoMapperProvider = userAlertablesRepoMapperProvider;
  }

  @Override
  public OlympicsAlertablesDataSourceImpl get() {
    return newInstance(graphQLFactoryProvider.get(), userAlertablesRepoMapperProvider.get());
  }

  public static OlympicsAlertablesDataSourceImpl_Factory create(
      Provider<GraphQLFactory> graphQLFactoryProvider,
      Provider<UserAlertablesRepoMapper> userAlertablesRepoMapperProvider) {
    return new OlympicsAlertablesDataSourceImpl_Factory(graphQLFactoryProvider, userAlertablesRepoMapperProvider);
  }

  /**
   * Direct construction path that skips the providers, and get() routes through it. A change to
   * the constructor's parameters therefore has to be mirrored here and in the get() call.
   */
  public static OlympicsAlertablesDataSourceImpl newInstance(GraphQLFactory graphQLFactory,
      UserAlertablesRepoMapper userAlertablesRepoMapper) {
    return new OlympicsAlertablesDataSourceImpl(graphQLFactory, userAlertablesRepoMapper);
  }
}
