/*
 * Builds GetChannelPlaybackUseCase objects from providers of a SonicClient, a PlaybackMapper and a
 * SonicApiCallTransformer.Factory. create stores the three providers in a new factory. get then
 * draws one value from each and passes them to newInstance, which calls the constructor in the
 * same order.
 */
package com.dravirel.sonic.sdk.usecase;

import com.veltavo.sonicclient.SonicClient;
import com.dravirel.sonic.sdk.SonicApiCallTransformer;
import com.dravirel.sonic.sdk.mappers.PlaybackMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope marks the binding as unscoped, so each get yields a fresh use case.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetChannelPlaybackUseCase_Factory implements Factory<GetChannelPlaybackUseCase> {
  public final Provider<SonicClient> sonicClientProvider;

  public final Provider<PlaybackMapper> playbackMapperProvider;

  public final Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider;

  public GetChannelPlaybackUseCase_Factory(Provider<SonicClient> sonicClientProvider,
      Provider<PlaybackMapper> playbackMapperProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider) {
    this.sonicClientProvider = sonicClientProvider;
    this.playbackMapperProvider = playbackMapperProvider;
    this.apiCallTransformerFactoryProvider = apiCallTransformerFactoryProvider;
  }

  @Override
  public GetChannelPlaybackUseCase get() {
    // The constructor stores the providers without a null check, so a null provider only surfaces
    // here, as a NullPointerException.
    return newInstance(sonicClientProvider.get(), playbackMapperProvider.get(), apiCallTransformerFactoryProvider.get());
  }

  public static GetChannelPlaybackUseCase_Factory create(
      Provider<SonicClient> sonicClientProvider, Provider<PlaybackMapper> playbackMapperProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider) {
    return new GetChannelPlaybackUseCase_Factory(sonicClientProvider, playbackMapperProvider, apiCallTransformerFactoryProvider);
  }

  // Callers that already hold the dependencies can use this directly and skip the providers.
  public static GetChannelPlaybackUseCase newInstance(SonicClient sonicClient,
      PlaybackMapper playbackMapper, SonicApiCallTransformer.Factory apiCallTransformerFactory) {
    return new GetChannelPlaybackUseCase(sonicClient, playbackMapper, apiCallTransformerFactory);
  }
}
