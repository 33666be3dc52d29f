/*
 * Builds GetVideoPlaybackUseCase objects from providers of a SonicClient, a PlaybackMapper and a
 * SonicApiCallTransformer.Factory, the same three inputs as the channel playback factory. create
 * stores them. get draws one value from each, and newInstance forwards them to the constructor in
 * that order.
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
 * Unscoped: each get produces a distinct use case, and this class never reuses an earlier one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetVideoPlaybackUseCase_Factory implements Factory<GetVideoPlaybackUseCase> {
  public final Provider<SonicClient> sonicClientProvider;

  public final Provider<PlaybackMapper> playbackMapperProvider;

  public final Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider;

  public GetVideoPlaybackUseCase_Factory(Provider<SonicClient> sonicClientProvider,
      Provider<PlaybackMapper> playbackMapperProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider) {
    this.sonicClientProvider = sonicClientProvider;
    this.playbackMapperProvider = playbackMapperProvider;
    this.apiCallTransformerFactoryProvider = apiCallTransformerFactoryProvider;
  }

  @Override
  public GetVideoPlaybackUseCase get() {
    // A null provider, which the constructor accepts without a check, fails here with a
    // NullPointerException. A provider that throws stops the providers after it from being asked.
    return newInstance(sonicClientProvider.get(), playbackMapperProvider.get(), apiCallTransformerFactoryProvider.get());
  }

  public static GetVideoPlaybackUseCase_Factory create(
      Provider<SonicClient> sonicClientProvider, Provider<PlaybackMapper> playbackMapperProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider) {
    return new GetVideoPlaybackUseCase_Factory(sonicClientProvider, playbackMapperProvider, apiCallTransformerFactoryProvider);
  }

  // Builds the use case from values the caller already holds, without any provider.
  public static GetVideoPlaybackUseCase newInstance(SonicClient sonicClient,
      PlaybackMapper playbackMapper, SonicApiCallTransformer.Factory apiCallTransformerFactory) {
    return new GetVideoPlaybackUseCase(sonicClient, playbackMapper, apiCallTransformerFactory);
  }
}
