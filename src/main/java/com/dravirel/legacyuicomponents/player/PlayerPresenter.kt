/*
 * Resolves the player's media items through Sonic: each item's id names the video whose v3
 * playback info gives the stream, asked for as the current user (anonymous, with a device token,
 * until a sign-in). A refused request reaches the player as a resolver error with
 * the back end's status and code, which the player's error view shows.
 */
package com.dravirel.legacyuicomponents.player

import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.sonic.sdk.model.PlaybackDataModel
import com.dravirel.sonic.sdk.model.PlaybackV3InfoRequestModel
import com.dravirel.sonic.sdk.usecase.IGetVideoPlaybackV3UseCase
import com.veltavo.sonicclient.model.SonicError
import com.veltavo.sonicclient.rx.RetrofitException
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.contentmodel.PlayerItem
import com.veltavo.videoplayer.common.contentmodel.StreamType
import com.veltavo.videoplayer.common.core.ApiErrorCode
import com.veltavo.videoplayer.common.providers.ContentResolverResult
import com.veltavo.videoplayer.common.providers.ContentResolverService
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.rxSingle

class PlayerPresenter @Inject constructor(
    private val getVideoPlaybackV3UseCase: IGetVideoPlaybackV3UseCase,
    private val getUserUseCase: GetUserUseCase
) : ContentResolverService {

    override fun resolve(mediaItem: MediaItem): Single<ContentResolverResult> =
        rxSingle(Dispatchers.Unconfined) {
            getUserUseCase.execute().first()
            getVideoPlaybackV3UseCase(PlaybackV3InfoRequestModel(mediaItem.mediaId))
        }
            .map<ContentResolverResult> { playback -> ContentResolverResult.Success(playback.toPlayerItem(mediaItem)) }
            .onErrorReturn { error ->
                val sonicError = error as? RetrofitException
                ContentResolverResult.Error(
                    status = sonicError?.httpStatusCode,
                    apiErrorCode = apiErrorCode(sonicError?.sonicCode),
                    throwable = error
                )
            }

    private fun PlaybackDataModel.toPlayerItem(mediaItem: MediaItem) = PlayerItem(
        id = mediaItem.mediaId,
        metadata = null,
        drmInfo = null,
        streamUrl = streamUrl,
        duration = mediaItem.duration ?: 0,
        streamType = if (streamType.equals("hls", ignoreCase = true)) StreamType.HLS else StreamType.OTHER
    )

    private fun apiErrorCode(sonicCode: String?): ApiErrorCode = when (sonicCode) {
        SonicError.Geoblocked.value -> ApiErrorCode.Geoblocked
        SonicError.OutsidePlayableWindow.value -> ApiErrorCode.OutsidePlayableWindow
        SonicError.MissingPackage.value -> ApiErrorCode.MissingPackage
        SonicError.ConcurrentStreams.value -> ApiErrorCode.ConcurrentStreams
        SonicError.NotFound.value -> ApiErrorCode.NotFound
        SonicError.InvalidToken.value -> ApiErrorCode.InvalidToken
        SonicError.Unauthorized.value -> ApiErrorCode.Unauthorized
        else -> ApiErrorCode.UnknownSonicError
    }
}
