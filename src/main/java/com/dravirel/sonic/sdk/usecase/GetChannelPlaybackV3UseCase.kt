/*
 * Fetches the v3 playback info of a channel (the request model's id is the channel's) and maps it
 * to a PlaybackDataModel.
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

/**
 * Unlike the v2 channel use case, it sends a request body that carries device capabilities rather
 * than a preAuth flag.
 */
class GetChannelPlaybackV3UseCase @Inject constructor(
    private val sonicClient: SonicClient,
    private val playbackMapper: PlaybackMapper,
    private val playbackRequestBodyMapper: PlaybackRequestBodyMapper,
    private val sonicApiCallTransformerFactory: SonicApiCallTransformer.Factory
) {
    /**
     * mapV3 runs inside the Rx map, so its exceptions for a refused request or a missing stream
     * become the Single's error and await rethrows them; the request runs on the IO scheduler.
     */
    suspend operator fun invoke(playbackV3InfoRequestModel: PlaybackV3InfoRequestModel): PlaybackDataModel =
        sonicClient.getChannelPlaybackInfoV3(playbackRequestBodyMapper.mapChannelRequestBody(playbackV3InfoRequestModel))
            .compose(sonicApiCallTransformerFactory.newInstance())
            .map { playbackMapper.mapV3(it) }
            .await()
}
