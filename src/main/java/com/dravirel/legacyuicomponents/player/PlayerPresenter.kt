/*
 * Resolves the player's media items through Sonic: each item's id names the video whose v3
 * playback info gives the stream, asked for as the current user (anonymous, with a device token,
 * until a sign-in). A refused request reaches the player as a resolver error with
 * the back end's status and code, which the player's error view shows. It also names the FreeWheel
 * ads the videos get: the ad server (setting `freewheel.ad.server.url`, else production) and the
 * VOD site sections of the country version's domain.
 */
package com.dravirel.legacyuicomponents.player

import com.dravirel.business.locale.usecases.GetFreewheelDomainUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.sonic.sdk.model.PlaybackDataModel
import com.dravirel.sonic.sdk.model.PlaybackV3InfoRequestModel
import com.dravirel.sonic.sdk.usecase.IGetVideoPlaybackV3UseCase
import com.veltavo.freewheel.plugin.FreeWheelConfigBuilder
import com.veltavo.pluginconfig.models.FreeWheelRemoteConfig
import com.veltavo.pluginconfig.models.RequestParameter
import com.veltavo.pluginconfig.models.SiteSection
import com.veltavo.sonicclient.model.SonicError
import com.veltavo.sonicclient.rx.RetrofitException
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.contentmodel.PlayerItem
import com.veltavo.videoplayer.common.contentmodel.PlayerItemMetadata
import com.veltavo.videoplayer.common.contentmodel.StreamType
import com.veltavo.videoplayer.common.core.ApiErrorCode
import com.veltavo.videoplayer.common.core.VideoStreamType
import com.veltavo.videoplayer.common.providers.ContentResolverResult
import com.veltavo.videoplayer.common.providers.ContentResolverService
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.rxSingle

class PlayerPresenter @Inject constructor(
    private val getVideoPlaybackV3UseCase: IGetVideoPlaybackV3UseCase,
    private val getUserUseCase: GetUserUseCase,
    private val getFreewheelDomainUseCase: GetFreewheelDomainUseCase
) : ContentResolverService {

    fun freeWheelConfig(): FreeWheelRemoteConfig {
        val domain = getFreewheelDomainUseCase.execute()
        return FreeWheelRemoteConfig(
            networkId = FreeWheelConfigBuilder.LIVE_NETWORK_ID,
            serverUrl = System.getProperty(FREEWHEEL_SERVER_SETTING) ?: FREEWHEEL_SERVER_URL,
            profileId = FREEWHEEL_PROFILE,
            requestParameters = listOf(
                RequestParameter(
                    type = RequestParameter.VOD,
                    duration = VOD_AD_DURATION,
                    fallbackId = VOD_FALLBACK_ID,
                    siteSections = listOf(SiteSection(phone = "${domain}_android_phone_video", tablet = "${domain}_android_tablet_video"))
                )
            )
        )
    }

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
        // the item's ad site section and ad rules go on to the resolved item the plugins get
        metadata = PlayerItemMetadata(
            title = "",
            videoStreamType = VideoStreamType.Unknown,
            startPositionMs = 0,
            sectionId = mediaItem.sectionId,
            muxVideoId = null,
            canSkipAds = mediaItem.canSkipAds,
            heartBeatMaps = mediaItem.heartBeatMaps
        ),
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

    companion object {
        const val FREEWHEEL_SERVER_SETTING = "freewheel.ad.server.url"
        private const val FREEWHEEL_SERVER_URL = "http://7cedf.v.fwmrm.net"
        private const val FREEWHEEL_PROFILE = "386345:euro_sport_player_android_live"
        private const val VOD_AD_DURATION = 600.0
        private const val VOD_FALLBACK_ID = "275439598"
    }
}
