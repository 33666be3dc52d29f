/*
 * The app's one entry to the veltavo player: starts the player (its Koin graph with the app's
 * analytics settings), plays a video in a PlayerView with its stream resolved by the presenter,
 * with the player's plugins on (FreeWheel ads in the site section of the device's kind, Adobe
 * media tracking; Mux follows the player through its analytics settings), and keeps the audio language the user chooses as the next video's default.
 */
package com.dravirel.legacyuicomponents.player

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import com.dravirel.business.locale.usecases.GetAudioLanguageUseCase
import com.dravirel.business.locale.usecases.SetAudioLanguageUseCase
import com.veltavo.adobe.heartbeat.AdobeHeartbeatPluginFactory
import com.veltavo.analytics.PlayerAnalyticsConfig
import com.veltavo.di.Di
import com.veltavo.freewheel.plugin.manager.FreeWheelPluginFactory
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.contentmodel.StreamType
import com.veltavo.videoplayer.common.plugin.PluginFactoryProvider
import io.reactivex.disposables.Disposable
import org.koin.dsl.module

class PlayerWrapper(
    private val playerPresenter: PlayerPresenter,
    private val setAudioLanguageUseCase: SetAudioLanguageUseCase,
    private val getAudioLanguageUseCase: GetAudioLanguageUseCase
) {

    init {
        Di.customPlayerModules = listOf(module {
            single<PlayerAnalyticsConfig> {
                object : PlayerAnalyticsConfig {
                    override val muxEnvKey = MUX_ENV_KEY
                }
            }
        })
    }

    /** To be called while the screen is created: the player joins the owner's lifecycle. */
    fun play(playerView: PlayerView, videoId: String, lifecycleOwner: LifecycleOwner): Disposable {
        val context = playerView.context
        val adConfig = playerPresenter.freeWheelConfig()
        val isTablet = context.resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP
        val siteSection = adConfig.vodAttribute?.siteSections?.firstOrNull()?.let { if (isTablet) it.tablet else it.phone }
        val plugins = PluginFactoryProvider().apply {
            register(FreeWheelPluginFactory(context, FreeWheelRemoteConfigMapper(adConfig)))
            register(AdobeHeartbeatPluginFactory(context.applicationContext as Application))
        }
        playerView.discoveryPlayerView.initialise(
            listOf(MediaItem(mediaId = videoId, mediaType = StreamType.HLS, sectionId = siteSection)),
            lifecycleOwner,
            service = playerPresenter,
            pluginFactoryProvider = plugins,
            defaultAudioLanguages = listOfNotNull(getAudioLanguageUseCase())
        )
        return playerView.discoveryPlayerView.audioLanguageChangedSubject.subscribe { setAudioLanguageUseCase(it) }
    }

    private companion object {
        const val MUX_ENV_KEY = "dravirel"
        const val TABLET_MIN_WIDTH_DP = 600
    }
}
