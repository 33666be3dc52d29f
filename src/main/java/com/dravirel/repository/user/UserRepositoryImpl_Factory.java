/*
 * Assembles UserRepositoryImpl, which has the widest dependency set in this group: app
 * configuration, SonicSDK, the remote config and storage data sources, a UserMapper, the in-app
 * purchase and tier repositories, and a CoroutineDispatcherHolder. Eight providers are held in
 * final fields from construction, and get() resolves all eight in a fixed order before handing
 * them to newInstance. No instance is retained, so every get() returns a new repository. Whether
 * the underlying dependencies are shared depends entirely on how each provider is scoped.
 */
package com.dravirel.repository.user;

import com.dravirel.business.AppConfig;
import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.repository.InAppPurchaseRepository;
import com.dravirel.business.repository.user.TierRepository;
import com.dravirel.repository.StorageDataSource;
import com.dravirel.repository.remoteconfig.RemoteConfigDataSource;
import com.dravirel.sonic.sdk.SonicSDK;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  /**
   * The eight provider fields keep the same order across the fields, the constructor, create, get
   * and newInstance, so adding a dependency means updating all five places together.
   */
  public final Provider<AppConfig> appConfigProvider;

  public final Provider<SonicSDK> sonicSdkProvider;

  public final Provider<RemoteConfigDataSource> remoteConfigDataSourceProvider;

  public final Provider<StorageDataSource> storageDataSourceProvider;

  public final Provider<UserMapper> userMapperProvider;

  public final Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider;

  /**
   * Dependency injection for TierRepository
   */
  public final Provider<TierRepository> tierRepositoryProvider;

  /**
   * Comes last in every argument list, the same tail position CoroutineDispatcherHolder holds in
   * the other repository factories.
   */
  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  /**
   * Stores the providers without resolving or null-checking them. Constructing the factory is
   * therefore cheap, and a null provider surfaces as NullPointerException only on the first get().
   */
  public UserRepositoryImpl_Factory(Provider<AppConfig> appConfigProvider,
      Provider<SonicSDK> sonicSdkProvider,
      Provider<RemoteConfigDataSource> remoteConfigDataSourceProvider,
      Provider<StorageDataSource> storageDataSourceProvider,
      Provider<UserMapper> userMapperProvider,
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider,
      Provider<TierRepository> tierRepositoryProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.appConfigProvider = appConfigProvider;
    this.sonicSdkProvider = sonicSdkProvider;
    this.remoteConfigDataSourceProvider = remoteConfigDataSourceProvider;
    this.storageDataSourceProvider = storageDataSourceProvider;
    this.userMapperProvider = userMapperProvider;
    this.inAppPurchaseRepositoryProvider = inAppPurchaseRepositoryProvider;
    this.tierRepositoryProvider = tierRepositoryProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    // A failure in any of the eight lookups aborts the call, and providers earlier in the list
    // will already have been invoked by then.
    return newInstance(appConfigProvider.get(), sonicSdkProvider.get(), remoteConfigDataSourceProvider.get(), storageDataSourceProvider.get(), userMapperProvider.get(), inAppPurchaseRepositoryProvider.get(), tierRepositoryProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  public static UserRepositoryImpl_Factory create(Provider<AppConfig> appConfigProvider,
      Provider<SonicSDK> sonicSdkProvider,
      Provider<RemoteConfigDataSource> remoteConfigDataSourceProvider,
      Provider<StorageDataSource> storageDataSourceProvider,
      Provider<UserMapper> userMapperProvider,
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider,
      Provider<TierRepository> tierRepositoryProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new UserRepositoryImpl_Factory(appConfigProvider, sonicSdkProvider, remoteConfigDataSourceProvider, storageDataSourceProvider, userMapperProvider, inAppPurchaseRepositoryProvider, tierRepositoryProvider, coroutineDispatcherHolderProvider);
  }

  /**
   * Takes already-resolved dependencies in the same order in which get() supplies them; every
   * parameter has its own declared type.
   */
  public static UserRepositoryImpl newInstance(AppConfig appConfig, SonicSDK sonicSdk,
      RemoteConfigDataSource remoteConfigDataSource, StorageDataSource storageDataSource,
      UserMapper userMapper, InAppPurchaseRepository inAppPurchaseRepository,
      TierRepository tierRepository, CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new UserRepositoryImpl(appConfig, sonicSdk, remoteConfigDataSource, storageDataSource, userMapper, inAppPurchaseRepository, tierRepository, coroutineDispatcherHolder);
  }
}
