/*
 * Builds GetUserAttributesUseCase objects from two providers, a SonicClient and a
 * SonicApiCallTransformer.Factory. create stores them, and get pulls one value from each and
 * passes them through newInstance to the constructor, so every call yields a new use case.
 */
package com.dravirel.sonic.sdk.usecase;

import com.veltavo.sonicclient.SonicClient;
import com.dravirel.sonic.sdk.SonicApiCallTransformer;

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
    "rawtypes"
})
public final class GetUserAttributesUseCase_Factory implements Factory<GetUserAttributesUseCase> {
  public final Provider<SonicClient> sonicClientProvider;

  public final Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider;

  // Providers are stored as given, without null checks; a null one fails only when get calls it.
  public GetUserAttributesUseCase_Factory(Provider<SonicClient> sonicClientProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider) {
    this.sonicClientProvider = sonicClientProvider;
    this.apiCallTransformerFactoryProvider = apiCallTransformerFactoryProvider;
  }

  @Override
  public GetUserAttributesUseCase get() {
    // The client is fetched before the transformer factory. If the client provider throws, the
    // second provider is never asked.
    return newInstance(sonicClientProvider.get(), apiCallTransformerFactoryProvider.get());
  }

  public static GetUserAttributesUseCase_Factory create(
      Provider<SonicClient> sonicClientProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider) {
    return new GetUserAttributesUseCase_Factory(sonicClientProvider, apiCallTransformerFactoryProvider);
  }

  // Usable without the graph when both values are at hand.
  public static GetUserAttributesUseCase newInstance(SonicClient sonicClient,
      SonicApiCallTransformer.Factory apiCallTransformerFactory) {
    return new GetUserAttributesUseCase(sonicClient, apiCallTransformerFactory);
  }
}
