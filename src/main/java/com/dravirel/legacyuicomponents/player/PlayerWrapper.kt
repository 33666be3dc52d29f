/*
 * The app's one entry to the veltavo player: starts the player (its Koin graph with the app's
 * analytics settings), plays a video in a PlayerView with its stream resolved by the presenter,
 * and keeps the audio language the user chooses as the next video's default.
 */
package com.dravirel.legacyuicomponents.player

import androidx.lifecycle.LifecycleOwner
import com.dravirel.business.locale.usecases.GetAudioLanguageUseCase
import com.dravirel.business.locale.usecases.SetAudioLanguageUseCase
import com.veltavo.analytics.PlayerAnalyticsConfig
import com.veltavo.di.Di
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.contentmodel.StreamType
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
        playerView.discoveryPlayerView.initialise(
            listOf(MediaItem(mediaId = videoId, mediaType = StreamType.HLS)),
            lifecycleOwner,
            service = playerPresenter,
            defaultAudioLanguages = listOfNotNull(getAudioLanguageUseCase())
        )
        return playerView.discoveryPlayerView.audioLanguageChangedSubject.subscribe { setAudioLanguageUseCase(it) }
    }

    private companion object {
        const val MUX_ENV_KEY = "dravirel"
    }
}
