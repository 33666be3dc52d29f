package com.bt.tve.otg.diva

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tv.commonplayer.PlayerSettings.DataMode
import com.bt.tve.otg.BaseTVActivity
import com.bt.tve.otg.Jni
import com.bt.tve.otg.PlayerActivity
import com.bt.tve.otg.TVEApplication
import com.bt.tve.otg.cast.ChromecastManager
import com.bt.tve.otg.util.DebugUtils
import com.bt.tve.otg.util.GsonParser
import com.bt.tve.otg.util.SslHelper
import com.bt.tve.otg.util.TimeUtils
import com.bt.tve.otg.util.UserSession
import com.renrovo.divaandroidlib.API.ClickOverlayParameters
import com.renrovo.divaandroidlib.API.DivaListener
import com.renrovo.divaandroidlib.BitratePreferences
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.mod.velnodex.DivaPlayerAdapter
import com.renrovo.divaandroidlib.models.AnalyticsPayload
import com.renrovo.divaandroidlib.models.CustomActionPayload
import com.renrovo.divaandroidlib.models.DeepLinkType
import com.renrovo.divaandroidlib.models.DivaConfiguration
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.providers.FirebaseEvent
import com.renrovo.divaandroidlib.ui.ClearVRmode
import com.renrovo.divaandroidlib.ui.DivaFragment
import com.renrovo.divaandroidlib.ui.EmbedMode
import com.renrovo.divaandroidlib.ui.HighlightsMode
import com.renrovo.divaandroidlib.web.Http
import cookies.SharedCookies
import core.AppConfig
import core.CrashReporter
import core.ErrorDialogCallback
import core.ErrorDialogs
import core.MediaLoadDataHolder
import gating.FeatureGate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.BasePackshot
import model.DivaPlayEvent
import model.Playable
import network.ApiRequest
import network.HeartbeatRequest
import network.StopPlayRequest
import player.PlaybackController
import playerinfo.DivaInfo
import prefs.AppSettings
import prefs.DeviceUtils
import prefs.NetworkMonitor
import streaming.StreamingPreferences
import tagging.DivaTagBuilder
import tracking.ConsumedContent
import tracking.ContentType
import tracking.FirebaseTracker
import tracking.PlaybackTracker
import java.net.CookieHandler
import java.net.CookieManager
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.Locale
import javax.net.ssl.SSLContext

class DivaActivity : BaseTVActivity(), DivaListener {

    private val scope by lazy { CoroutineScope(Dispatchers.IO) }

    private var eventEnd: Date? = null
    private var isLive: Boolean? = null
    private var heartbeatHandler: Handler? = null
    private var divaFragment: DivaFragment? = null
    private var startTimeMillis: Long = -1

    private val heartbeatRunnable = Runnable { heartbeat() }
    private var playbackJob: Job? = null
    private var playbackController: PlaybackController? = null

    override fun isEnhancedPlayer() = true

    override fun isFullScreenAllowed() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        log("onCreate")

        try {
            super.onCreate(savedInstanceState)
        } catch (ex: IllegalStateException) {
            // Sometimes this isn't allowed, so cancel the launch and go back
            CrashReporter.logException(null, ex)
            finish()
            return
        } finally {
            setContentView(R.layout.activity_diva)
        }
        if (savedInstanceState == null) {
            return
        }
        val sslBypass = SslHelper.Companion
        if (sslBypass.isBypassEnabled()) {
            // Hook up the custom SSL context for this device.
            try {
                val context = SSLContext.getDefault()
                Http.setSslSocketFactory(context.socketFactory, sslBypass.createTrustManager())
            } catch (e: NoSuchAlgorithmException) {
                Log.e(TAG, "Failed to bypass SSL verification", e)
            }
        }

        if (!DebugUtils.isScreenCaptureAllowed()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onResume() {
        super.onResume()
        log("onResume")
        when {
            eventEnd?.let { Date().after(it) } == true -> {
                Log.d(TAG, "Event is over - finishing activity")
                finish()
            }
            divaFragment == null -> requestDivaPlayback()
            else -> {
                CrashReporter.logException(null, IllegalStateException("Resuming DivaActivity in unexpected state"))
                finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        log("onStart")
    }

    override fun onUserLeaveHint() {
        log("onUserLeaveHint")
        endActivityIfNeeded()
    }

    override fun onStop() {
        super.onStop()
        log("onStop")
        cancelPlaybackJob()
        playbackController?.release()
        playbackController = null
        endActivityIfNeeded()
    }

    override fun onExit() {
        log("onExit")
        finish()
    }

    override fun finish() {
        if (isFinishing) {
            Log.d(TAG, "finish() - frag already finishing")
        } else {
            log("finish")
            isLive?.let { PlaybackTracker.instance.onPlayerClosed(it) }
            // Report usage from the last Diva session
            if (divaFragment != null) {
                Log.d(TAG, "Reporting consumed content from onFinish")
                reportConsumedContent()
            }
            super.finish()
        }
    }

    override fun onFirebaseEvent(event: FirebaseEvent) {
        Log.d(TAG, "onFirebaseEvent:" + event)
        FirebaseTracker.logEvent(event.type, event.payload)
    }

    override fun onAnalyticEvent(analyticsPayload: AnalyticsPayload) {
        Log.d(TAG, "onAnalyticEvent:" + analyticsPayload)
    }

    override fun onEntitlementError(errorCode: Int, errorMessage: String, video: VideoDataModel) {
        Log.e(TAG, "onEntitlementError:" + errorCode + "/" + errorMessage + "/" + video)
    }

    override fun onCustomActionResponse(payload: CustomActionPayload) {
        Log.d(TAG, "onCustomActionResponse:" + payload)
    }

    override fun onPlaybackError(errorResponse: MediaLoadDataHolder) {
        super.onPlaybackError(errorResponse)
        finish()
        ErrorDialogs.showError(errorResponse)
    }

    override fun onNetworkStatus(connectionType: String) {
        if ("CONNECTED_MOBILE" == connectionType && !AppSettings.getInstance().isMobileDataAllowed()) {
            log("Quitting Diva on mobile data")
            finish()
            showStreamingDisabledError()
        }
    }

    private fun requestDivaPlayback() {
        log("requestDivaPlayback")
        // Get requestjson from the intent
        val requestJson = intent?.getStringExtra("param_requestjson")
        if (requestJson == null) {
            ErrorDialogs.reportFailure("Failed to launch enhanced player")
            log("Missing params for Diva - quitting")
            finish()
            return
        }

        playbackJob = scope.launch {
            Log.v(TAG, "Requesting Diva start with params " + requestJson)
            log("Requesting Diva play")
            val divaRequestJNIResult = StringBuilder()
            var errorResponse: MediaLoadDataHolder? = null
            if (Jni.bts_diva_play_event(requestJson, divaRequestJNIResult) != 0) {
                errorResponse = GsonParser.parse(divaRequestJNIResult.toString(), MediaLoadDataHolder::class.java)
            } else {
                Log.d(TAG, "Parsing launchParams from $divaRequestJNIResult")
                val launchParams = GsonParser.parse(divaRequestJNIResult.toString(), DivaPlayEvent.LaunchParams::class.java)
                when {
                    launchParams == null -> {
                        log("Got Diva launch param error")
                        errorResponse = MediaLoadDataHolder.create(
                                "O013",
                                "Failed to parse enhanced player launch params",
                                divaRequestJNIResult.toString(),
                                null)
                    }
                    else -> {
                        log("Got Diva launch params")
                        startHeartbeat(launchParams.getHeartbeatInterval())
                        isLive = launchParams.isReplay()
                        eventEnd = if (launchParams.isReplay()) null else launchParams.getEndDate()
                        if (playbackJob?.isCancelled == false) {
                            withContext(Dispatchers.Main) {
                                log("Launching Diva with params $launchParams")
                                addDivaFragment(launchParams)
                            }
                        } else {
                            log("Not launching Diva - job cancelled")
                        }
                    }
                }
            }
            errorResponse?.let {
                if (playbackJob?.isCancelled == false) {
                    log("Not launching Diva - displaying error $errorResponse")
                    handleErrorResponse(it)
                } else {
                    log("Not launching Diva - NOT displaying error $errorResponse")
                }
            }
        }
    }

    private fun handleErrorResponse(errorResponse: MediaLoadDataHolder) {
        ErrorDialogs.showErrorWithCallback(errorResponse, object : ErrorDialogCallback {
            override fun onAction(errorResponse: MediaLoadDataHolder, action: MediaLoadDataHolder.Action): Boolean {
                finish()
                return false
            }

            override fun onDismissed(errorResponse: MediaLoadDataHolder) {
                finish()
            }
        })
    }

    private fun cancelPlaybackJob() {
        // Cancel any pending diva request job and wait for it to finish
        scope.launch {
            playbackJob?.let {
                if (it.isActive) {
                    it.cancelAndJoin()
                }
            }
        }
    }

    private fun heartbeat() {
        if (null != heartbeatHandler) {
            HeartbeatRequest((System.currentTimeMillis() / 1000).toInt(), HeartbeatCallback(this))
                    .send(ApiRequest.Queue.PLAYBACK)
        } else {
            Log.d(TAG, "Heartbeats have been stopped")
        }
    }


    private fun removeDivaFragment() {
        divaFragment?.let {
            Log.d(TAG, "Removing Diva fragment")
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        divaFragment = null
    }

    private fun startHeartbeat(interval: Int) {
        heartbeatHandler = Handler(Looper.getMainLooper())
        scheduleHeartbeat(interval)
    }

    private fun scheduleHeartbeat(interval: Int) {
        if (null != heartbeatHandler) {
            if (interval > 0) {
                Log.d(TAG, "Scheduling concurrency heartbeat for ${interval}s")
                heartbeatHandler?.postDelayed(heartbeatRunnable, (interval * 1000).toLong())
            } else {
                Log.d(TAG, "Concurrency heartbeat is 0 - not running")
            }
        } else {
            Log.d(TAG, "Heartbeats have been stopped")
        }
    }

    private fun stopHeartbeat() {
        if (null != heartbeatHandler) {
            heartbeatHandler?.removeCallbacksAndMessages(null)
            val timestamp = (System.currentTimeMillis() / 1000).toInt()
            Log.d(TAG, "sendStopRequest at $timestamp")
            StopPlayRequest(timestamp).send(ApiRequest.Queue.START_STOP_PLAY)
        } else {
            Log.v(TAG, "No concurrency to stop")
        }
        heartbeatHandler = null
    }

    private fun addDivaFragment(params: DivaPlayEvent.LaunchParams) {
        Log.d(TAG, "Adding Diva fragment")
        divaFragment = createDivaFragment(params)
        supportFragmentManager.beginTransaction()
                .add(R.id.divaContainer, divaFragment!!)
                .commit()
        startTimeMillis = System.currentTimeMillis()
    }

    private fun reportConsumedContent() {
        val args = intent
        val genres = args?.getStringExtra("param_genre") ?: ""
        val tags = args?.getStringExtra("param_tags") ?: ""
        val comp = args?.getStringExtra("param_comp") ?: ""
        val activity = PlaybackTracker.instance
        val contentType = ContentType.Enhanced
        val consumedSeconds: Int = TimeUtils.secondsSince(startTimeMillis)
        val watchedToEnd = isLive ?: false
        val consumedContent = ConsumedContent(genres, tags, comp, contentType,
                consumedSeconds = consumedSeconds, isReplay = watchedToEnd)
        activity.reportConsumedContent(consumedContent)
    }

    private fun endActivityIfNeeded() {
        // Stop playing if the app isn't in the foreground
        when (isLive) {
            true -> {
                Log.d(TAG, "Ending the activity as not a live event")
                log("Ending activity for replay")
                finish()
            }
            false -> {
                Log.d(TAG, "Keeping the activity alive for this event")
                log("Stopping diva for live but keeping activity")
                stopHeartbeat()
                removeDivaFragment()
            }
            null -> {
                Log.d(TAG, "Ending the activity as didn't get a chance to start")
                log("Ending activity as not started yet")
                finish()
            }
        }
    }

    private fun createDivaFragment(params: DivaPlayEvent.LaunchParams): DivaFragment {
        DivaEngine.convivaCustomerKey = AppConfig.getConvivaId()
        DivaEngine.convivaGatewayUrl = AppConfig.getGatewayUrl()

        // Bitrate settings for the player
        val bitratePreferences = BitratePreferences(selectBitrate(params), 0,
                0, false)


        val clearVrMode = when {
            params.isClearVrEnabled() -> ClearVRmode.ENABLE8K
            else -> ClearVRmode.DISABLE
        }

        Log.d(TAG, "Clear VR Mode set to " + clearVrMode.name)

        showDebugOverlay(params, clearVrMode)

        val divaConfiguration = DivaConfiguration(this,
                EmbedMode.FULLSCREEN,
                params.getSettingsUrl(),
                params.getVideoId(),
                null,
                params.getLicenseToken(),
                params.getSettingsErrorMessage(),
                params.getNetworkErrorMessage(),
                buildCustomParams(params),
                DeepLinkType.RELATIVE,
                null,
                "",
                "",
                bitratePreferences,
                params.isHdrSupported(),
                DeviceUtils.checkDevice(this),
                null,
                clearVrMode,
                null,
                HashMap(),
                HighlightsMode.NONE,
                this)
        return DivaFragment.newInstance(divaConfiguration, DivaPlayerAdapter(this,
                ClickOverlayParameters(
                        true,
                        getString(R.string.dai_learn_more),
                        -1,
                        20f,
                        Int.MIN_VALUE)))
    }

    private fun mapToParamString(map: Map<String, String>?): String {
        val params = StringBuilder()
        if (map != null && map.isNotEmpty()) {
            for (key in map.keys) {
                val value = map[key]
                if (!TextUtils.isEmpty(key)) {
                    params.append(key)
                    params.append("=")
                    params.append(value)
                    params.append(";")
                }
            }
        }
        return params.toString()
    }

    private fun buildCustomParams(params: DivaPlayEvent.LaunchParams): HashMap<String, String> {
        val extras = HashMap<String, String>()

        params.getContentId()?.let { extras["cs1"] = it }

        extras["cs2"] = mapToParamString(getDivaTags2(params))

        extras["cs3"] = params.getUuid()

        extras["cs4"] = params.getCompetitionId()

        extras["cs5"] = params.getUserTracking()

        params.getContentLabel()?.let { extras["cs8"] = it }

        return extras
    }

    private fun getDivaTags2(params: DivaPlayEvent.LaunchParams): Map<String, String> {
        val accountId = UserSession.getInstance().getAccountId()
        return DivaTagBuilder.getDivaTags(
                AppConfig.getPlatformName(),
                params.isReplay(),
                params.isHdrSupported(),
                params.getContentTags(),
                params.getExtraTags(),
                accountId,
                params.getCorrelationId())
    }

    private fun showDebugOverlay(params: DivaPlayEvent.LaunchParams, clearVrMode: ClearVRmode) {
        if (params.isReplay()) {
            // Not required for replays
            return
        }
        val active = AppSettings.getInstance().getBoolean("ENHANCED_PLAYER_DEBUG_ACTIVE", false)

        if (active) {
            val debugKeysView: TextView? = findViewById(R.id.debug_keys)
            val debugValuesView: TextView? = findViewById(R.id.debug_values)
            val debugSheetView: View? = findViewById(R.id.debug_container)

            if (debugKeysView != null && debugValuesView != null && debugSheetView != null) {
                val settingsData = String.format(
                        Locale.getDefault(),
                        "%s\n%s\n%s\n%s\n%b\n%b\n%s\n%s",
                        TVEApplication.versionName + " [" + AppSettings.getInstance().getString("ENVIRONMENT", "") + "]",
                        DivaInfo.getVersion(),
                        EmbedMode.FULLSCREEN.name,
                        clearVrMode.name,
                        params.isHdrSupported(),
                        !params.isReplay(),
                        params.getVideoId(),
                        params.getSettingsUrl())


                val fieldData = "BT Sport version:\nDiva version:\nEmbed Mode:\nClearVRMode:\nHDR Supported:\nLive Content:\nVideo Id:\nSettings Url:"

                debugKeysView.text = fieldData
                debugValuesView.text = settingsData
                debugSheetView.visibility = View.VISIBLE
                debugSheetView.setOnLongClickListener { v -> toggleAlpha(debugSheetView, v) }
            }
        }
    }

    private fun toggleAlpha(debugSheet: View, view: View): Boolean {
        if (debugSheet.alpha == 0.2f) {
            debugSheet.alpha = 1f
        } else {
            debugSheet.alpha = 0.2f
        }
        return true
    }

    private fun selectBitrate(params: DivaPlayEvent.LaunchParams): Int {
        return when (StreamingPreferences.getDataMode()) {
            DataMode.ON -> params.getMaxBitrate()
            DataMode.WIFI_ONLY -> if (NetworkMonitor.getInstance().isOnWifi()) {
                params.getMaxBitrate()
            } else {
                params.getReducedBitrate()
            }
            DataMode.OFF -> params.getReducedBitrate()
            else -> params.getReducedBitrate()
        }
    }

    private fun log(message: String) {
        CrashReporter.leaveBreadcrumb("DivaActivity: $message")
    }

    private class HeartbeatCallback(val activity: DivaActivity) : HeartbeatRequest.Callback {
        override fun onNextHeartbeat(interval: Int) {
            activity.scheduleHeartbeat(interval)
        }

        override fun onError(errorResponse: MediaLoadDataHolder) {
            Log.d(TAG, "heartbeat error: $errorResponse")
            activity.handleErrorResponse(errorResponse)
        }
    }

    companion object {
        private val TAG = DivaActivity::class.java.simpleName

        @JvmStatic
        fun startDiva(genre: Playable?, divaRequestData: String, shouldGoDirectToMiniControl: Boolean) {
            val errorResponse = FeatureGate.check(FeatureGate.Feature.DIVA)
            if (null != errorResponse) {
                ErrorDialogs.showError(errorResponse)
            } else if (!isStreamingBlocked()) {
                Log.v(TAG, "Launching Diva with params $divaRequestData")
                val activity = PlaybackTracker.instance
                activity.setSources(TAG)
                activity.setDirectToMiniControl(shouldGoDirectToMiniControl)
                ChromecastManager.instance.stopCasting()
                PlayerActivity.finishPlayer("Switching to Diva")
                val context = TVEApplication.getInstance().getContext()
                SharedCookies.cookieManager = CookieHandler.getDefault() as CookieManager
                val intent = Intent(context, DivaActivity::class.java)
                intent.putExtra("param_requestjson", divaRequestData)
                if (genre != null) {
                    intent.putExtra("param_genre", getGenres(genre))
                    intent.putExtra("param_tags", getTags2(genre))
                    intent.putExtra("param_comp", getCompetition(genre))
                }
                context.startActivity(intent)
            }
        }

        fun getTags2(args: Playable): String {
            return (args as BasePackshot).tags
        }

        private fun showStreamingDisabledError() {
            val errorData = MediaLoadDataHolder.create("P200", "Data streaming is currently switched off",
                    "Wifi is switched off and streaming on mobile data setting is off", null)
            ErrorDialogs.showError(errorData)
        }

        fun isStreamingBlocked(): Boolean {
            val blocked = NetworkMonitor.getInstance().isOnMobileData() && !AppSettings.getInstance().isMobileDataAllowed()
            if (blocked) {
                showStreamingDisabledError()
            }
            return blocked
        }

        fun getGenres(args: Playable): String {
            return (args as BasePackshot).genres
        }

        fun getCompetition(args: Playable): String {
            return (args as BasePackshot).competition
        }
    }
}
