/*
 * Builds GetOlympicsFavoriteCountryUseCaseImpl objects for the dependency injection graph. It uses
 * four providers: the user repository, the dedicated-competition favorites repository, the default
 * country repository and the coroutine dispatcher holder. The graph calls create once with the
 * providers. Each get then asks every provider for a value and passes the four results to
 * newInstance, which invokes the constructor. Because nothing is cached, each call produces a
 * separate use case.
 */
package com.dravirel.olympics.business.usecase.country;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.repository.UserRepository;
import com.dravirel.business.repository.favorites.UserDedicatedCompetitionFavoritesItemsRepository;
import com.dravirel.business.repository.favorites.country.DefaultCountryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so each injection site receives a separately built use case.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetOlympicsFavoriteCountryUseCaseImpl_Factory implements Factory<GetOlympicsFavoriteCountryUseCaseImpl> {
  public final Provider<UserRepository> userRepositoryProvider;

  /**
   * Holds the provider for the repository of the user's favorites within a dedicated competition.
   * Both this repository and the default country repository reach the use case, so it can get a
   * country from either source.
   */
  public final Provider<UserDedicatedCompetitionFavoritesItemsRepository> userDedicatedCompetitionFavoritesItemsRepositoryProvider;

  public final Provider<DefaultCountryRepository> defaultCountryRepositoryProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public GetOlympicsFavoriteCountryUseCaseImpl_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserDedicatedCompetitionFavoritesItemsRepository> userDedicatedCompetitionFavoritesItemsRepositoryProvider,
      Provider<DefaultCountryRepository> defaultCountryRepositoryProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userDedicatedCompetitionFavoritesItemsRepositoryProvider = userDedicatedCompetitionFavoritesItemsRepositoryProvider;
    this.defaultCountryRepositoryProvider = defaultCountryRepositoryProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public GetOlympicsFavoriteCountryUseCaseImpl get() {
    // Each get pulls a fresh value from every provider in constructor order. Reordering these
    // calls would pass the repositories into the wrong parameters, and the compiler would reject
    // that.
    return newInstance(userRepositoryProvider.get(), userDedicatedCompetitionFavoritesItemsRepositoryProvider.get(), defaultCountryRepositoryProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  public static GetOlympicsFavoriteCountryUseCaseImpl_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserDedicatedCompetitionFavoritesItemsRepository> userDedicatedCompetitionFavoritesItemsRepositoryProvider,
      Provider<DefaultCountryRepository> defaultCountryRepositoryProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new GetOlympicsFavoriteCountryUseCaseImpl_Factory(userRepositoryProvider, userDedicatedCompetitionFavoritesItemsRepositoryProvider, defaultCountryRepositoryProvider, coroutineDispatcherHolderProvider);
  }

  /**
   * Static entry that builds the use case from already-resolved dependencies; useful where
   * providers are not available.
   */
  public static GetOlympicsFavoriteCountryUseCaseImpl newInstance(
      UserRepository userRepository,
      UserDedicatedCompetitionFavoritesItemsRepository userDedicatedCompetitionFavoritesItemsRepository,
      DefaultCountryRepository defaultCountryRepository,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new GetOlympicsFavoriteCountryUseCaseImpl(userRepository, userDedicatedCompetitionFavoritesItemsRepository, defaultCountryRepository, coroutineDispatcherHolder);
  }
}
