/*
 * Builds LogoutUseCase objects from a SonicClient provider and a SonicApiCallTransformer.Factory
 * provider. create stores them. Each get asks both providers, and newInstance passes the results
 * to the constructor, so every call gives a new use case.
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
public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  public final Provider<SonicClient> sonicClientProvider;

  public final Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider;

  // Providers are kept as given; a null one goes unnoticed until get calls it.
  public LogoutUseCase_Factory(Provider<SonicClient> sonicClientProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider) {
    this.sonicClientProvider = sonicClientProvider;
    this.apiCallTransformerFactoryProvider = apiCallTransformerFactoryProvider;
  }

  @Override
  public LogoutUseCase get() {
    // Both providers are asked on every call, client first. A failure in the first one skips the
    // second.
    return newInstance(sonicClientProvider.get(), apiCallTransformerFactoryProvider.get());
  }

  public static LogoutUseCase_Factory create(Provider<SonicClient> sonicClientProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider) {
    return new LogoutUseCase_Factory(sonicClientProvider, apiCallTransformerFactoryProvider);
  }

  public static LogoutUseCase newInstance(SonicClient sonicClient,
      SonicApiCallTransformer.Factory apiCallTransformerFactory) {
    return new LogoutUseCase(sonicClient, apiCallTransformerFactory);
  }
}
