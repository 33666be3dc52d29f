/*
 * Builds GetDefaultCountryUseCaseImpl objects from three providers: the app config, the default
 * country repository and the coroutine dispatcher holder. get resolves each provider once per call
 * and passes the results to newInstance, which runs the constructor. create is how the graph
 * obtains the factory, and no instance is kept between calls.
 */
package com.dravirel.olympics.business.usecase.country;

import com.dravirel.business.AppConfig;
import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.repository.favorites.country.DefaultCountryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped: the graph does not keep a single shared use case, and each injection gets its own.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetDefaultCountryUseCaseImpl_Factory implements Factory<GetDefaultCountryUseCaseImpl> {
  public final Provider<AppConfig> appConfigProvider;

  public final Provider<DefaultCountryRepository> defaultCountryRepositoryProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public GetDefaultCountryUseCaseImpl_Factory(Provider<AppConfig> appConfigProvider,
      Provider<DefaultCountryRepository> defaultCountryRepositoryProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.appConfigProvider = appConfigProvider;
    this.defaultCountryRepositoryProvider = defaultCountryRepositoryProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public GetDefaultCountryUseCaseImpl get() {
    // Arguments are resolved in constructor order: app config, then repository, then dispatcher
    // holder.
    return newInstance(appConfigProvider.get(), defaultCountryRepositoryProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  public static GetDefaultCountryUseCaseImpl_Factory create(
      Provider<AppConfig> appConfigProvider,
      Provider<DefaultCountryRepository> defaultCountryRepositoryProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new GetDefaultCountryUseCaseImpl_Factory(appConfigProvider, defaultCountryRepositoryProvider, coroutineDispatcherHolderProvider);
  }

  /**
   * Builds the use case straight from ready dependencies without going through any provider.
   */
  public static GetDefaultCountryUseCaseImpl newInstance(AppConfig appConfig,
      DefaultCountryRepository defaultCountryRepository,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new GetDefaultCountryUseCaseImpl(appConfig, defaultCountryRepository, coroutineDispatcherHolder);
  }
}
