/*
 * Builds SetUserAttributesUseCase instances for Dagger from a client provider and a
 * transformer-factory provider. get() resolves both providers and passes the results to
 * newInstance. newInstance calls the constructor with the same two arguments, in that order.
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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SetUserAttributesUseCase_Factory implements Factory<SetUserAttributesUseCase> {
  public final Provider<SonicClient> clientProvider;

  public final Provider<SonicApiCallTransformer.Factory> transformerFactoryProvider;

  public SetUserAttributesUseCase_Factory(Provider<SonicClient> clientProvider,
      Provider<SonicApiCallTransformer.Factory> transformerFactoryProvider) {
    this.clientProvider = clientProvider;
    this.transformerFactoryProvider = transformerFactoryProvider;
  }

  @Override
  public SetUserAttributesUseCase get() {
    // Both providers are queried on each call in argument order, and the factory holds no
    // instance, so repeated calls do not share a use case through this class.
    return newInstance(clientProvider.get(), transformerFactoryProvider.get());
  }

  public static SetUserAttributesUseCase_Factory create(Provider<SonicClient> clientProvider,
      Provider<SonicApiCallTransformer.Factory> transformerFactoryProvider) {
    return new SetUserAttributesUseCase_Factory(clientProvider, transformerFactoryProvider);
  }

  // Static entry point that takes already resolved dependencies, so it can be used with no
  // providers at all.
  public static SetUserAttributesUseCase newInstance(SonicClient client,
      SonicApiCallTransformer.Factory transformerFactory) {
    return new SetUserAttributesUseCase(client, transformerFactory);
  }
}
