/*
 * Builds OlympicsFirebaseRemoteConfigDataSource objects for Dagger. It pulls a
 * FirebaseRemoteConfig and a CoroutineDispatcherHolder from the two stored providers and passes
 * them to the data source's constructor. The providers are fixed at construction. get() asks each
 * one for a value on every call and returns a new data source each time, since nothing here caches
 * the result.
 */
package com.dravirel.olympics.datasources.remoteconfig;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OlympicsFirebaseRemoteConfigDataSource_Factory implements Factory<OlympicsFirebaseRemoteConfigDataSource> {
  public final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  public OlympicsFirebaseRemoteConfigDataSource_Factory(
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.dispatcherHolderProvider = dispatcherHolderProvider;
  }

  @Override
  public OlympicsFirebaseRemoteConfigDataSource get() {
    // Java evaluates arguments left to right, so the remote config provider is always queried
    // before the dispatcher holder provider, once each per call.
    return newInstance(remoteConfigProvider.get(), dispatcherHolderProvider.get());
  }

  public static OlympicsFirebaseRemoteConfigDataSource_Factory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider) {
    return new OlympicsFirebaseRemoteConfigDataSource_Factory(remoteConfigProvider, dispatcherHolderProvider);
  }

  public static OlympicsFirebaseRemoteConfigDataSource newInstance(
      FirebaseRemoteConfig remoteConfig, CoroutineDispatcherHolder dispatcherHolder) {
    return new OlympicsFirebaseRemoteConfigDataSource(remoteConfig, dispatcherHolder);
  }
}
