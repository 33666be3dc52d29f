/*
 * Connects the media player service to the Conviva SDK. initialize picks the first media-tracking
 * settings item of type "conviva" and uses it to set up the SDK and a ConvivaLoader built around
 * its video and ad analytics. It then subscribes to the player's state, seek and error events. The
 * other public methods pass session, ad, background/foreground and metadata calls on to that
 * loader, and most of them are gated by the initialized and sessionStopped flags. initialize must
 * succeed before sessionStart, mediaStart or updateMetadata have any effect, and dispose undoes
 * it.
 */
package com.renrovo.divaandroidlib.services.providers

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.conviva.api.AndroidSystemInterfaceFactory
import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaSdkConstants
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.exceptions.DivaException
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsMediaTrackingModel
import com.renrovo.divaandroidlib.services.DivaService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StringResolverService

class ConvivaAnalyticsService(var mediaPlayerService: MediaPlayerService, var settingsService: SettingsService, var stringResolverService: StringResolverService, var context: Context) : DivaService {

    override var disposables: List<Disposable> = listOf()

    /**
     * Becomes true only at the end of a successful initialize and is cleared by dispose.
     */
    private var initialized = false
    private var isInBackground = false
    private var adStarted: Boolean = false
    private var convivaLoader : ConvivaLoader? = null
    private var debug = false
    /**
     * Starts true, so foreground, errorSend and sessionStop do nothing until sessionStart opens a
     * session.
     */
    private var sessionStopped = true

    /**
     * Acts only with an open session after a prior background() call. With calledByNotification,
     * the player is not reattached and a client-side ad break is started instead, which reaches
     * the loader only if initialized.
     */
    fun foreground(calledByNotification: Boolean = false) {
        if (sessionStopped)
            return
        if (!isInBackground) {
            return
        }
        Logger.debug(".")

        ConvivaAnalytics.reportAppForegrounded()

        if (!calledByNotification) {
            convivaLoader?.attachPlayer()
        }

        isInBackground = false
        if (calledByNotification) {
            adStart(ConvivaSdkConstants.AdType.CLIENT_SIDE)
        }
    }

    private fun onPlayerError(exception: DivaException) {
        convivaLoader?.videoAnalytics?.reportPlaybackError(exception.message, ConvivaSdkConstants.ErrorSeverity.FATAL)
    }

    private fun onPlayerState(state: ConvivaSdkConstants.PlayerState) {
        convivaLoader?.videoAnalytics?.reportPlaybackMetric("Conviva.playback_state", state)
    }

    private fun onSeekEndEvent(position: String) {
        convivaLoader?.videoAnalytics?.reportPlaybackMetric("Conviva.playback_seek_ended")
    }

    private fun onSeekStartEvent(position: Int) {
        convivaLoader?.videoAnalytics?.reportPlaybackMetric("Conviva.playback_seek_started", position)
    }

    fun adEnd() {
        Logger.debug(".")
        // Cleared even before initialize, so the flag follows the caller rather than the loader.
        adStarted = false
        if (!initialized) {
            return
        }
        convivaLoader?.adEnd()

        // Keep the monitor attached after the ad, unless the app is in background
        if (!isInBackground)
            convivaLoader?.attachPlayer()
    }

    fun adStart(adType: ConvivaSdkConstants.AdType) {
        Logger.debug("$adType")
        adStarted = true

        if (!initialized) {
            return
        }

        convivaLoader?.adStart(adType)
    }

    fun background() {
        Logger.debug(".")
        // Not gated by initialized or session state; foreground later checks this flag.
        isInBackground = true
        ConvivaAnalytics.reportAppBackgrounded()
    }

    override fun dispose() {
        super.dispose()
        // Runs before initialized is reset, because sessionStop returns early once initialized is
        // false.
        sessionStop()

        convivaLoader?.dispose()

        mediaPlayerService.onPlayerState.unsubscribe(this)
        mediaPlayerService.onSeekStartEvent.unsubscribe(this)
        mediaPlayerService.onSeekEndEvent.unsubscribe(this)
        mediaPlayerService.onPlayerError.unsubscribe(this)

        initialized = false
    }

    fun errorSend(errorMessage: String) {
        Logger.debug(".")
        if (!initialized) {
            return
        }
        if (sessionStopped) {
            return
        }
        convivaLoader?.let {
            it.errorSend(errorMessage)
            // The session is closed after the error, so later errorSend or foreground calls return
            // until the next sessionStart.
            sessionStop()
        }
    }

    fun initialize() {
        Logger.debug(".")

        if (initialized) {
            // Re-initializing tears down first, so event subscriptions are not doubled and the old
            // session is closed.
            dispose()
        }

        // Matches the type case-insensitively, so "Conviva" also qualifies. If no item matches or
        // settings5 is null, initialize returns with initialized still false.
        var convivaMedatada : SettingsMediaTrackingModel.ItemModel ? = settingsService.settingData?.settingsMediaTrackingModel?.items?.firstOrNull() { it -> it.type?.equals("conviva", true) == true }
        if (convivaMedatada == null) {
            return
        }

        var key = convivaMedatada.settings5
        if (key == null) {
            return
        }

        var configUrl = convivaMedatada.settings7
        // default to the session ID
        if (configUrl == null || configUrl.isEmpty()) {
            configUrl = "{Run.sessionID}"
        } else {
            configUrl = configUrl.toString()
        }

        // Both branches are resolved here, so the placeholder is replaced by the string resolver's
        // value.
        configUrl = stringResolverService.resolve(configUrl)

        val settings = AndroidSystemInterfaceFactory.buildSecure(context)

        // If the secure system interface could not be set up, the SDK is never initialized.
        if (!settings.isInitialized) {
            return
        }

        val serviceMap = mutableMapOf<String,Any>()
        // A non-empty engine gateway URL switches on debug mode: the DEBUG log level, the gateway
        // entry and, if set, the engine's customer key in place of settings5. debug is never
        // reset, so it stays on across later initialize calls.
        val gatewayUrl = if (DivaEngine.convivaGatewayUrl.isNotEmpty())  DivaEngine.convivaGatewayUrl else null

        if (gatewayUrl != null) {
            debug = true
            if (DivaEngine.convivaCustomerKey.isNotEmpty()) {
                key = DivaEngine.convivaCustomerKey
            }
            serviceMap.put("gatewayUrl", gatewayUrl)
            serviceMap.put("logLevel", ConvivaSdkConstants.LogLevel.DEBUG)
        }

        ConvivaAnalytics.init(context, stringResolverService.resolve(key), serviceMap)

        val videoAnalytics = ConvivaAnalytics.buildVideoAnalytics(context)
        val adAnalytics = ConvivaAnalytics.buildAdAnalytics(context)

        // Falls back to an empty version name when the package lookup fails.
        val appVersionName: String = try {
            val packageInfo: PackageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }

        // Missing settings4, settings6, settings8 and settings9 values are passed as empty
        // strings.
        convivaLoader = ConvivaLoader(videoAnalytics, adAnalytics, configUrl, convivaMedatada.settings4 ?: "", convivaMedatada.settings6 ?: "", convivaMedatada.settings8 ?: "",convivaMedatada.settings9 ?: "", appVersionName, stringResolverService, mediaPlayerService, debug)

        mediaPlayerService.onPlayerState.subscribe(this, this::onPlayerState)
        mediaPlayerService.onSeekStartEvent.subscribe(this, this::onSeekStartEvent)
        mediaPlayerService.onSeekEndEvent.subscribe(this, this::onSeekEndEvent)
        mediaPlayerService.onPlayerError.subscribe(this, this::onPlayerError)

        initialized = true
    }

    fun mediaStart() {
        Logger.debug(".")
        if (!initialized) {
            return
        }
        convivaLoader?.let {
            it.attachPlayer()
        }
    }

    fun sessionStart(videoDataModel: VideoDataModel) {
        Logger.debug(".")
        if (!initialized) {
            return
        }

        convivaLoader?.let {
            // Closes any still-open session first, so the loader never holds two sessions.
            if (!sessionStopped) {
                // close a session that was not stopped before
                sessionStop()
            }
            sessionStopped = false
            it.initSession(true, videoDataModel)
        }
    }

    fun sessionStop() {
        Logger.debug(".")
        if (!initialized){
            return
        }
        if (sessionStopped) {
            return
        }

        // The player is detached before the session is closed. If there is no loader,
        // sessionStopped stays false.
        convivaLoader?.let {
            it.detachPlayer()
            it.closeSession()
            sessionStopped = true
        }
    }

    fun updateMetadata(videoData: VideoDataModel) {
        Logger.debug(".")
        if (!initialized) {
            return
        }
        convivaLoader?.let {
            it.updateData(videoData)
        }
    }

    /**
     * Not gated by initialized, and does nothing while there is no loader.
     */
    fun videoEnd() {
        Logger.debug(".")
        convivaLoader?.onVideoEnd()
    }

    /**
     * A null model does nothing. Otherwise the service is re-initialized, which disposes current
     * state, and then start, metadata and media start run in that order, each needing initialized
     * to be true.
     */
    fun watchAgainTrack(model: VideoDataModel?) {
        model?.let {
            initialize()
            sessionStart(it)
            updateMetadata(it)
            mediaStart()
        }
    }
}
