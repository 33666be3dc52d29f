/*
 * Builds GetVideoPlaybackV3UseCase objects from four providers: SonicClient, PlaybackMapper,
 * PlaybackRequestBodyMapper and SonicApiCallTransformer.Factory. It needs the request-body mapper
 * that the non-V3 video factory does not take. create keeps the providers, get draws one value
 * from each, and newInstance passes them positionally to the constructor.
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
 * No scope is recorded, so repeated get calls give separate use cases.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetVideoPlaybackV3UseCase_Factory implements Factory<GetVideoPlaybackV3UseCase> {
  public final Provider<SonicClient> sonicClientProvider;

  public final Provider<PlaybackMapper> playbackMapperProvider;

  // Third argument everywhere, between the playback mapper and the transformer factory.
  public final Provider<PlaybackRequestBodyMapper> playbackRequestBodyMapperProvider;

  public final Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider;

  public GetVideoPlaybackV3UseCase_Factory(Provider<SonicClient> sonicClientProvider,
      Provider<PlaybackMapper> playbackMapperProvider,
      Provider<PlaybackRequestBodyMapper> playbackRequestBodyMapperProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider) {
    this.sonicClientProvider = sonicClientProvider;
    this.playbackMapperProvider = playbackMapperProvider;
    this.playbackRequestBodyMapperProvider = playbackRequestBodyMapperProvider;
    this.apiCallTransformerFactoryProvider = apiCallTransformerFactoryProvider;
  }

  @Override
  public GetVideoPlaybackV3UseCase get() {
    // Four provider calls are made per use case, in argument order. A provider that throws leaves
    // the later ones uncalled.
    return newInstance(sonicClientProvider.get(), playbackMapperProvider.get(), playbackRequestBodyMapperProvider.get(), apiCallTransformerFactoryProvider.get());
  }

  public static GetVideoPlaybackV3UseCase_Factory create(
      Provider<SonicClient> sonicClientProvider, Provider<PlaybackMapper> playbackMapperProvider,
      Provider<PlaybackRequestBodyMapper> playbackRequestBodyMapperProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider) {
    return new GetVideoPlaybackV3UseCase_Factory(sonicClientProvider, playbackMapperProvider, playbackRequestBodyMapperProvider, apiCallTransformerFactoryProvider);
  }

  // The parameter order must match both the constructor and the get call. The two mapper types
  // differ, so a swap fails to compile rather than passing the wrong mapper.
  public static GetVideoPlaybackV3UseCase newInstance(SonicClient sonicClient,
      PlaybackMapper playbackMapper, PlaybackRequestBodyMapper playbackRequestBodyMapper,
      SonicApiCallTransformer.Factory apiCallTransformerFactory) {
    return new GetVideoPlaybackV3UseCase(sonicClient, playbackMapper, playbackRequestBodyMapper, apiCallTransformerFactory);
  }
}
