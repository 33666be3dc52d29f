/*
 * Fetches the v2 playback info of a channel (by its id; preAuth asks it before the user is allowed to
 * play) and maps it to a PlaybackDataModel.
 */
package com.dravirel.sonic.sdk.usecase

import com.veltavo.sonicclient.SonicClient
import com.dravirel.sonic.sdk.SonicApiCallTransformer
import com.dravirel.sonic.sdk.mappers.PlaybackMapper
import com.dravirel.sonic.sdk.model.PlaybackDataModel
import javax.inject.Inject
import kotlinx.coroutines.rx2.await

class GetChannelPlaybackUseCase @Inject constructor(
    private val sonicClient: SonicClient,
    private val playbackMapper: PlaybackMapper,
    private val sonicApiCallTransformerFactory: SonicApiCallTransformer.Factory
) {
    suspend operator fun invoke(channelId: String, preAuth: Boolean = false): PlaybackDataModel =
        sonicClient.getChannelPlaybackV2(channelId, preAuth)
            .compose(sonicApiCallTransformerFactory.newInstance())
            .map { playbackMapper.map(it) }
            .await()
}
