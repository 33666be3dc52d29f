/*
 * Sends playback stats to Mux for one ExoPlayer. The init block fixes the remote config from the
 * analytics env key and the companion's names. launchMuxWorker creates the lateinit tracker and
 * sizes it to the display, and release only stops a tracker that exists. Customer player data
 * combines remote-config fields with fixed MuxConfig values.
 */
package com.veltavo.mux

import android.content.Context
import com.veltavo.analytics.PlayerAnalyticsConfig
import com.veltavo.mux.model.MuxCustomerPlayerData
import com.veltavo.mux.model.MuxRemoteConfig
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer

/**
 * Implementation of Mux worker class that will forward all collected data to Mux backend.
 * Constructor with config that will represent value specific for Mux integration.
 */
class MuxCore(private val playerAnalyticsConfig: PlayerAnalyticsConfig) {

    /**
     * Set once in init. Its environmentKey is also used as the property key in the customer player
     * data.
     */
    val muxRemoteConfig: MuxRemoteConfig

    /** Mux video stats stream object */
    lateinit var muxStatsExoPlayer: MuxStatsExoPlayer

    init {
        muxRemoteConfig =
                MuxRemoteConfig(
                        environmentKey = playerAnalyticsConfig.muxEnvKey,
                        appName = APP_NAME,
                        playerName = PLAYER_NAME,
                        playerVersion = PLAYER_VERSION
                )
    }

    /**
     * Creates object with all data regarding player setup and configuration.
     *
     * @return a MuxCustomerPlayerData instance
     */
    private fun createMuxCustomerPlayerData(mediaItem: MediaItem): MuxCustomerPlayerData {
        val subPropertyId: String = getSubPropertyId(mediaItem)

        // propertyKey reuses the environment key. Device id, experiment, page type, init time and
        // ad variant come from MuxConfig constants rather than from the media item.
        return MuxCustomerPlayerData(
                    muxEnvironmentKey = muxRemoteConfig.environmentKey,
                    muxViewerUserId = MuxConfig.DEVICE_ID,
                    muxExperimentName = MuxConfig.EXPERIMENT_NAME,
                    muxPageType = MuxConfig.PAGE_TYPE,
                    muxSubPropertyId = subPropertyId,
                    muxPlayerName = muxRemoteConfig.playerName,
                    muxPlayerVersion = muxRemoteConfig.playerVersion,
                    muxPropertyKey = muxRemoteConfig.environmentKey,
                    muxPlayerInitTime = MuxConfig.PLAYER_INIT_TIME,
                    muxAdConfigVariant = MuxConfig.AD_CONFIG_VARIANT
            )
    }

    /**
     * Creates the Mux stats tracker for the given player and media item.
     */
    fun launchMuxWorker(
        simpleExoPlayer: SimpleExoPlayer,
        playerView: PlayerView?,
        mediaItem: MediaItem,
        context: Context
    ) {

        // Each call builds a new tracker and replaces the field. The fixed string is the SDK's
        // player name argument.
        muxStatsExoPlayer = MuxStatsExoPlayer(
            context,
            simpleExoPlayer,
            "Dravirel-News",
            this.createMuxCustomerPlayerData(mediaItem).toMux(),
            customerVideoDataMapper(mediaItem).toMux()
        )

        // Set to player screen size on SDK start.
        with(context.resources.displayMetrics) {
            // Uses the full display size in pixels, not the view's size, for example 1080 by 2340
            // on a portrait phone.
            muxStatsExoPlayer.setScreenSize(widthPixels, heightPixels)
        }

        // Attach the player view when one is provided.
        if (playerView != null) {
            // A null view is skipped, so tracking still starts without one.
            muxStatsExoPlayer.setPlayerView(playerView)
        }
    }

    /**
     * Calls release() function when MuxStats player exists and wants to kill it.
     */
    fun release() {
        // This check avoids touching the lateinit field before launchMuxWorker, which would throw.
        if (this::muxStatsExoPlayer.isInitialized) {
            muxStatsExoPlayer.release()
        }
    }

    companion object {

        /**
         * These fixed names feed the remote config built in init.
         */
        val APP_NAME = "dravirel"
        val PLAYER_NAME = "exoplayer"
        val PLAYER_VERSION = "2.11.2"
    }
}
