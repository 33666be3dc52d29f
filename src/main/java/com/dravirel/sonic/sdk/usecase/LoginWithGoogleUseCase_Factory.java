/*
 * Builds LoginWithGoogleUseCase objects from two providers, a SonicClient and a
 * SonicApiCallTransformer.Factory. create stores the providers. get asks each once and passes the
 * values through newInstance to the constructor, yielding a new use case per call.
 */
package com.dravirel.sonic.sdk.usecase;

import com.veltavo.sonicclient.SonicClient;
import com.dravirel.sonic.sdk.SonicApiCallTransformer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped, so nothing here reuses an earlier use case.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginWithGoogleUseCase_Factory implements Factory<LoginWithGoogleUseCase> {
  public final Provider<SonicClient> sonicClientProvider;

  public final Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider;

  public LoginWithGoogleUseCase_Factory(Provider<SonicClient> sonicClientProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider) {
    this.sonicClientProvider = sonicClientProvider;
    this.apiCallTransformerFactoryProvider = apiCallTransformerFactoryProvider;
  }

  @Override
  public LoginWithGoogleUseCase get() {
    // The client is asked first, then the transformer factory. If the client provider throws, no
    // use case is built and the second provider is never called.
    return newInstance(sonicClientProvider.get(), apiCallTransformerFactoryProvider.get());
  }

  public static LoginWithGoogleUseCase_Factory create(Provider<SonicClient> sonicClientProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider) {
    return new LoginWithGoogleUseCase_Factory(sonicClientProvider, apiCallTransformerFactoryProvider);
  }

  // Direct path for callers that already hold both dependencies.
  public static LoginWithGoogleUseCase newInstance(SonicClient sonicClient,
      SonicApiCallTransformer.Factory apiCallTransformerFactory) {
    return new LoginWithGoogleUseCase(sonicClient, apiCallTransformerFactory);
  }
}
