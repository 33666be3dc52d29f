/*
 * Builds GetUserUseCase objects from providers of a SonicClient, a UserMapper and a
 * SonicApiCallTransformer.Factory. create holds the providers. get takes one value from each per
 * call, and newInstance hands them to the constructor, so each call builds a separate use case.
 */
package com.dravirel.sonic.sdk.usecase;

import com.veltavo.sonicclient.SonicClient;
import com.dravirel.sonic.sdk.SonicApiCallTransformer;
import com.dravirel.sonic.sdk.mappers.UserMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped binding: any caching is left to whoever holds this factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetUserUseCase_Factory implements Factory<GetUserUseCase> {
  public final Provider<SonicClient> sonicClientProvider;

  public final Provider<UserMapper> userMapperProvider;

  public final Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider;

  public GetUserUseCase_Factory(Provider<SonicClient> sonicClientProvider,
      Provider<UserMapper> userMapperProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider) {
    this.sonicClientProvider = sonicClientProvider;
    this.userMapperProvider = userMapperProvider;
    this.apiCallTransformerFactoryProvider = apiCallTransformerFactoryProvider;
  }

  @Override
  public GetUserUseCase get() {
    // The three providers are asked in the order client, mapper, transformer factory. A throwing
    // provider stops the rest, and no use case is built.
    return newInstance(sonicClientProvider.get(), userMapperProvider.get(), apiCallTransformerFactoryProvider.get());
  }

  public static GetUserUseCase_Factory create(Provider<SonicClient> sonicClientProvider,
      Provider<UserMapper> userMapperProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider) {
    return new GetUserUseCase_Factory(sonicClientProvider, userMapperProvider, apiCallTransformerFactoryProvider);
  }

  // Direct constructor path for callers that already hold the three dependencies.
  public static GetUserUseCase newInstance(SonicClient sonicClient, UserMapper userMapper,
      SonicApiCallTransformer.Factory apiCallTransformerFactory) {
    return new GetUserUseCase(sonicClient, userMapper, apiCallTransformerFactory);
  }
}
