/*
 * Produces TierRepositoryImpl for Dagger from a UserLocationRepository and a
 * RemoteConfigRepository, both repository interfaces rather than GraphQL or dispatcher objects.
 * The two providers are captured once and queried on every get(), whose results go straight into
 * newInstance. Nothing is memoized, so each get() constructs a fresh TierRepositoryImpl around
 * whatever those providers hand back.
 */
package com.dravirel.repository.user;

import com.dravirel.business.repository.remoteconfig.RemoteConfigRepository;
import com.dravirel.business.repository.user.UserLocationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TierRepositoryImpl_Factory implements Factory<TierRepositoryImpl> {
  public final Provider<UserLocationRepository> userLocationRepositoryProvider;

  public final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  public TierRepositoryImpl_Factory(Provider<UserLocationRepository> userLocationRepositoryProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.userLocationRepositoryProvider = userLocationRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public TierRepositoryImpl get() {
    // Location is resolved first, then remote config; the order mirrors newInstance's parameters.
    return newInstance(userLocationRepositoryProvider.get(), remoteConfigRepositoryProvider.get());
  }

  public static TierRepositoryImpl_Factory create(
      Provider<UserLocationRepository> userLocationRepositoryProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new TierRepositoryImpl_Factory(userLocationRepositoryProvider, remoteConfigRepositoryProvider);
  }

  /**
   * Bypasses providers for callers that already hold both repositories.
   */
  public static TierRepositoryImpl newInstance(UserLocationRepository userLocationRepository,
      RemoteConfigRepository remoteConfigRepository) {
    return new TierRepositoryImpl(userLocationRepository, remoteConfigRepository);
  }
}
