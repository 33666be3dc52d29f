/*
 * Builds GetChannelPlaybackV3UseCase objects. Unlike the non-V3 channel factory, it also needs a
 * PlaybackRequestBodyMapper, so it takes four providers in all: SonicClient, PlaybackMapper,
 * PlaybackRequestBodyMapper and SonicApiCallTransformer.Factory. create wraps them in a factory,
 * get pulls one value from each, and newInstance passes them to the constructor positionally.
 */
package com.dravirel.sonic.sdk.usecase;

import com.veltavo.sonicclient.SonicClient;
import com.dravirel.sonic.sdk.SonicApiCallTransformer;
import com.dravirel.sonic.sdk.mappers.PlaybackMapper;
import com.dravirel.sonic.sdk.mappers.PlaybackRequestBodyMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded and the factory holds no instance, so two get calls give two distinct use
 * cases.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetChannelPlaybackV3UseCase_Factory implements Factory<GetChannelPlaybackV3UseCase> {
  public final Provider<SonicClient> sonicClientProvider;

  public final Provider<PlaybackMapper> playbackMapperProvider;

  // Supplies the mapper that the V3 use case receives in third position, between the playback
  // mapper and the transformer factory.
  public final Provider<PlaybackRequestBodyMapper> playbackRequestBodyMapperProvider;

  public final Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider;

  public GetChannelPlaybackV3UseCase_Factory(Provider<SonicClient> sonicClientProvider,
      Provider<PlaybackMapper> playbackMapperProvider,
      Provider<PlaybackRequestBodyMapper> playbackRequestBodyMapperProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider) {
    this.sonicClientProvider = sonicClientProvider;
    this.playbackMapperProvider = playbackMapperProvider;
    this.playbackRequestBodyMapperProvider = playbackRequestBodyMapperProvider;
    this.apiCallTransformerFactoryProvider = apiCallTransformerFactoryProvider;
  }

  @Override
  public GetChannelPlaybackV3UseCase get() {
    // The four values are fetched in argument order on each call. A provider that throws stops the
    // later ones from being asked.
    return newInstance(sonicClientProvider.get(), playbackMapperProvider.get(), playbackRequestBodyMapperProvider.get(), apiCallTransformerFactoryProvider.get());
  }

  public static GetChannelPlaybackV3UseCase_Factory create(
      Provider<SonicClient> sonicClientProvider, Provider<PlaybackMapper> playbackMapperProvider,
      Provider<PlaybackRequestBodyMapper> playbackRequestBodyMapperProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider) {
    return new GetChannelPlaybackV3UseCase_Factory(sonicClientProvider, playbackMapperProvider, playbackRequestBodyMapperProvider, apiCallTransformerFactoryProvider);
  }

  // Parameter order must stay in step with the constructor, because get relies on it positionally.
  public static GetChannelPlaybackV3UseCase newInstance(SonicClient sonicClient,
      PlaybackMapper playbackMapper, PlaybackRequestBodyMapper playbackRequestBodyMapper,
      SonicApiCallTransformer.Factory apiCallTransformerFactory) {
    return new GetChannelPlaybackV3UseCase(sonicClient, playbackMapper, playbackRequestBodyMapper, apiCallTransformerFactory);
  }
}
