/*
 * Builds GetProductsForPackageUseCase objects from four providers: a SonicClient, a ProductMapper,
 * a SonicApiCallTransformer.Factory and a CoroutineDispatcherHolder. The Dagger graph calls create
 * once to store the providers, then get whenever a use case is needed. get takes one value from
 * each provider, and newInstance forwards them to the constructor unchanged.
 */
package com.dravirel.sonic.sdk.usecase;

import com.veltavo.sonicclient.SonicClient;
import com.dravirel.sonic.sdk.SonicApiCallTransformer;
import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.sonic.sdk.mappers.ProductMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped: each get builds a new use case. Whether the dependencies inside it are shared depends
 * on the providers, not on this class.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetProductsForPackageUseCase_Factory implements Factory<GetProductsForPackageUseCase> {
  public final Provider<SonicClient> sonicClientProvider;

  public final Provider<ProductMapper> productMapperProvider;

  public final Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider;

  // The dispatcher holder goes last in get, create and newInstance alike; keep it there if
  // arguments are added.
  public final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  public GetProductsForPackageUseCase_Factory(Provider<SonicClient> sonicClientProvider,
      Provider<ProductMapper> productMapperProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider) {
    this.sonicClientProvider = sonicClientProvider;
    this.productMapperProvider = productMapperProvider;
    this.apiCallTransformerFactoryProvider = apiCallTransformerFactoryProvider;
    this.dispatcherHolderProvider = dispatcherHolderProvider;
  }

  @Override
  public GetProductsForPackageUseCase get() {
    // Each call asks all four providers, in argument order, so any work a provider does is
    // repeated for every use case built.
    return newInstance(sonicClientProvider.get(), productMapperProvider.get(), apiCallTransformerFactoryProvider.get(), dispatcherHolderProvider.get());
  }

  public static GetProductsForPackageUseCase_Factory create(
      Provider<SonicClient> sonicClientProvider, Provider<ProductMapper> productMapperProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider) {
    return new GetProductsForPackageUseCase_Factory(sonicClientProvider, productMapperProvider, apiCallTransformerFactoryProvider, dispatcherHolderProvider);
  }

  // Static entry point for building the use case directly from ready values, without going through
  // any provider.
  public static GetProductsForPackageUseCase newInstance(SonicClient sonicClient,
      ProductMapper productMapper, SonicApiCallTransformer.Factory apiCallTransformerFactory,
      CoroutineDispatcherHolder dispatcherHolder) {
    return new GetProductsForPackageUseCase(sonicClient, productMapper, apiCallTransformerFactory, dispatcherHolder);
  }
}
