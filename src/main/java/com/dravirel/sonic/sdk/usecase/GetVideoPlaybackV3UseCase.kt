/*
 * Fetches v3 video playback info as a suspending call. The request model is first turned into a
 * request body. The Sonic call's stream then passes through a transformer from the factory. Its
 * response is mapped to a PlaybackDataModel, and the caller suspends until that single result
 * arrives.
 */
package com.dravirel.sonic.sdk.usecase

import com.veltavo.sonicclient.SonicClient
import com.dravirel.sonic.sdk.SonicApiCallTransformer
import com.dravirel.sonic.sdk.mappers.PlaybackMapper
import com.dravirel.sonic.sdk.mappers.PlaybackRequestBodyMapper
import com.dravirel.sonic.sdk.model.PlaybackDataModel
import com.dravirel.sonic.sdk.model.PlaybackV3InfoRequestModel
import javax.inject.Inject
import kotlinx.coroutines.rx2.await

internal class GetVideoPlaybackV3UseCase @Inject constructor(
    private val sonicClient: SonicClient,
    private val playbackMapper: PlaybackMapper,
    private val playbackRequestBodyMapper: PlaybackRequestBodyMapper,
    private val sonicApiCallTransformerFactory: SonicApiCallTransformer.Factory
) : IGetVideoPlaybackV3UseCase {

    override suspend operator fun invoke(
        playbackV3InfoRequestModel: PlaybackV3InfoRequestModel
    ): PlaybackDataModel =
        sonicClient.getVideoPlaybackInfoV3(playbackRequestBodyMapper.mapVideoRequestBody(playbackV3InfoRequestModel))
            .compose(sonicApiCallTransformerFactory.newInstance())
            .map { playbackMapper.mapV3(it) }
            .await()
}
