/*
 * The v3 playback info of a video.
 */
package com.dravirel.sonic.sdk.usecase

import com.dravirel.sonic.sdk.model.PlaybackDataModel
import com.dravirel.sonic.sdk.model.PlaybackV3InfoRequestModel

interface IGetVideoPlaybackV3UseCase {
    suspend operator fun invoke(playbackV3InfoRequestModel: PlaybackV3InfoRequestModel): PlaybackDataModel
}
