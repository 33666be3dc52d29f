/*
 * Builds RegisterPurchaseUseCase instances for Dagger from four injected providers. create only
 * wraps the providers and resolves none of them. Each get() asks every provider for a value and
 * hands the four results, in constructor order, to newInstance, which calls the constructor
 * directly. The factory keeps nothing besides the four provider references, so any caching comes
 * from the providers themselves.
 */
package com.dravirel.sonic.sdk.usecase;

import com.veltavo.sonicclient.SonicClient;
import com.dravirel.sonic.sdk.SonicApiCallTransformer;
import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.sonic.sdk.mappers.SubscriptionMapper;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RegisterPurchaseUseCase_Factory implements Factory<RegisterPurchaseUseCase> {
  // Held without being called; a provider is first queried when get() runs, not when the factory
  // is built.
  public final Provider<SonicClient> clientProvider;

  public final Provider<SubscriptionMapper> mapperProvider;

  public final Provider<SonicApiCallTransformer.Factory> transformerFactoryProvider;

  public final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  public RegisterPurchaseUseCase_Factory(Provider<SonicClient> clientProvider,
      Provider<SubscriptionMapper> mapperProvider,
      Provider<SonicApiCallTransformer.Factory> transformerFactoryProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider) {
    this.clientProvider = clientProvider;
    this.mapperProvider = mapperProvider;
    this.transformerFactoryProvider = transformerFactoryProvider;
    this.dispatcherHolderProvider = dispatcherHolderProvider;
  }

  @Override
  public RegisterPurchaseUseCase get() {
    // All four providers are queried on every call and nothing is stored, so two calls produce two
    // separate use cases unless a provider returns a shared object.
    return newInstance(clientProvider.get(), mapperProvider.get(), transformerFactoryProvider.get(), dispatcherHolderProvider.get());
  }

  public static RegisterPurchaseUseCase_Factory create(Provider<SonicClient> clientProvider,
      Provider<SubscriptionMapper> mapperProvider,
      Provider<SonicApiCallTransformer.Factory> transformerFactoryProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider) {
    // Equivalent to the constructor; it exists so callers can obtain the factory through a static
    // method.
    return new RegisterPurchaseUseCase_Factory(clientProvider, mapperProvider, transformerFactoryProvider, dispatcherHolderProvider);
  }

  // Skips the providers entirely, so a caller that already holds resolved dependencies can build
  // the use case without Dagger.
  public static RegisterPurchaseUseCase newInstance(SonicClient client, SubscriptionMapper mapper,
      SonicApiCallTransformer.Factory transformerFactory,
      CoroutineDispatcherHolder dispatcherHolder) {
    return new RegisterPurchaseUseCase(client, mapper, transformerFactory, dispatcherHolder);
  }
}
