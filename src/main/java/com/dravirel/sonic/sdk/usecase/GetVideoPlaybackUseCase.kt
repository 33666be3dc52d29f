/*
 * Fetches the v2 playback info of a video (by its id; preAuth asks it before the user is allowed to
 * play) and maps it to a PlaybackDataModel.
 */
package com.dravirel.sonic.sdk.usecase

import com.veltavo.sonicclient.SonicClient
import com.dravirel.sonic.sdk.SonicApiCallTransformer
import com.dravirel.sonic.sdk.mappers.PlaybackMapper
import com.dravirel.sonic.sdk.model.PlaybackDataModel
import javax.inject.Inject
import kotlinx.coroutines.rx2.await

class GetVideoPlaybackUseCase @Inject constructor(
    private val sonicClient: SonicClient,
    private val playbackMapper: PlaybackMapper,
    private val sonicApiCallTransformerFactory: SonicApiCallTransformer.Factory
) {
    suspend operator fun invoke(videoId: String, preAuth: Boolean = false): PlaybackDataModel =
        sonicClient.getVideoPlaybackInfoV2(videoId, preAuth)
            .compose(sonicApiCallTransformerFactory.newInstance())
            .map { playbackMapper.map(it) }
            .await()
}
