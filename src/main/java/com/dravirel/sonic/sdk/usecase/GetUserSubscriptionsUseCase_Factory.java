/*
 * Builds GetUserSubscriptionsUseCase objects from providers of a SonicClient, a
 * SonicApiCallTransformer.Factory, a SubscriptionMapper and a CoroutineDispatcherHolder. create
 * keeps the four providers. get draws one value from each, and newInstance passes them to the
 * constructor, giving a new use case on every call.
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

/**
 * No scope is recorded, so nothing here caches the result of get.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetUserSubscriptionsUseCase_Factory implements Factory<GetUserSubscriptionsUseCase> {
  public final Provider<SonicClient> sonicClientProvider;

  public final Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider;

  // Unlike the other mapper-taking factories in this package, the mapper here comes after the
  // transformer factory and is third in every argument list.
  public final Provider<SubscriptionMapper> subscriptionMapperProvider;

  public final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  public GetUserSubscriptionsUseCase_Factory(Provider<SonicClient> sonicClientProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider,
      Provider<SubscriptionMapper> subscriptionMapperProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider) {
    this.sonicClientProvider = sonicClientProvider;
    this.apiCallTransformerFactoryProvider = apiCallTransformerFactoryProvider;
    this.subscriptionMapperProvider = subscriptionMapperProvider;
    this.dispatcherHolderProvider = dispatcherHolderProvider;
  }

  @Override
  public GetUserSubscriptionsUseCase get() {
    // Argument order is client, transformer factory, mapper, dispatcher holder. Because the two
    // middle types differ, a mismatch with the constructor order fails to compile rather than
    // passing a wrong value.
    return newInstance(sonicClientProvider.get(), apiCallTransformerFactoryProvider.get(), subscriptionMapperProvider.get(), dispatcherHolderProvider.get());
  }

  public static GetUserSubscriptionsUseCase_Factory create(
      Provider<SonicClient> sonicClientProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider,
      Provider<SubscriptionMapper> subscriptionMapperProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider) {
    return new GetUserSubscriptionsUseCase_Factory(sonicClientProvider, apiCallTransformerFactoryProvider, subscriptionMapperProvider, dispatcherHolderProvider);
  }

  // Lets callers build the use case from values they already hold, skipping the providers.
  public static GetUserSubscriptionsUseCase newInstance(SonicClient sonicClient,
      SonicApiCallTransformer.Factory apiCallTransformerFactory,
      SubscriptionMapper subscriptionMapper, CoroutineDispatcherHolder dispatcherHolder) {
    return new GetUserSubscriptionsUseCase(sonicClient, apiCallTransformerFactory, subscriptionMapper, dispatcherHolder);
  }
}
