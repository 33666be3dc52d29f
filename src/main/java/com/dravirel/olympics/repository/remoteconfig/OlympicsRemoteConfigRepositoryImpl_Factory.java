/*
 * Creates OlympicsRemoteConfigRepositoryImpl objects from a remote config data source, a remote
 * config mapper and a dispatcher holder. Unlike the GraphQL-backed factories nearby, its first
 * dependency is a data source. The providers are stored at construction, and each get() resolves
 * all three and passes them to newInstance. No scope is named and nothing is cached, so every
 * get() yields a separate repository.
 */
package com.dravirel.olympics.repository.remoteconfig;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.olympics.repository.remoteconfig.mapper.OlympicsRemoteConfigMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OlympicsRemoteConfigRepositoryImpl_Factory implements Factory<OlympicsRemoteConfigRepositoryImpl> {
  /**
   * OlympicsRemoteConfigDataSource is used without an import, so it belongs to this same package.
   */
  public final Provider<OlympicsRemoteConfigDataSource> olympicsRemoteConfigDataSourceProvider;

  public final Provider<OlympicsRemoteConfigMapper> olympicsRemoteConfigMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public OlympicsRemoteConfigRepositoryImpl_Factory(
      Provider<OlympicsRemoteConfigDataSource> olympicsRemoteConfigDataSourceProvider,
      Provider<OlympicsRemoteConfigMapper> olympicsRemoteConfigMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.olympicsRemoteConfigDataSourceProvider = olympicsRemoteConfigDataSourceProvider;
    this.olympicsRemoteConfigMapperProvider = olympicsRemoteConfigMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public OlympicsRemoteConfigRepositoryImpl get() {
    // Resolution order is data source, mapper, dispatcher holder, which matches the repository
    // constructor's parameter order.
    return newInstance(olympicsRemoteConfigDataSourceProvider.get(), olympicsRemoteConfigMapperProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  /**
   * Static counterpart of the constructor. It only stores the providers.
   */
  public static OlympicsRemoteConfigRepositoryImpl_Factory create(
      Provider<OlympicsRemoteConfigDataSource> olympicsRemoteConfigDataSourceProvider,
      Provider<OlympicsRemoteConfigMapper> olympicsRemoteConfigMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new OlympicsRemoteConfigRepositoryImpl_Factory(olympicsRemoteConfigDataSourceProvider, olympicsRemoteConfigMapperProvider, coroutineDispatcherHolderProvider);
  }

  /**
   * Builds the repository directly from dependencies that are already resolved; get() reaches the
   * constructor through this method.
   */
  public static OlympicsRemoteConfigRepositoryImpl newInstance(
      OlympicsRemoteConfigDataSource olympicsRemoteConfigDataSource,
      OlympicsRemoteConfigMapper olympicsRemoteConfigMapper,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new OlympicsRemoteConfigRepositoryImpl(olympicsRemoteConfigDataSource, olympicsRemoteConfigMapper, coroutineDispatcherHolder);
  }
}
