/*
 * Hosts a full-screen enhanced player fragment for one playback request passed in the launching
 * intent. On first resume, a coroutine on the IO dispatcher sends the request JSON to a native
 * call and parses the reply into either launch params or an error. With launch params, it starts a
 * concurrency heartbeat and then adds the configured fragment on the main thread; an error is
 * shown and the activity finishes. The fields isLive, eventEnd, heartbeatHandler and divaFragment
 * are shared across these steps and decide what resume, stop and finish do. The companion's
 * startDiva runs the pre-launch checks and builds the intent.
 */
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
import com.bt.tv.commonplayer.PlayerEngine.NetworkMode
import com.bt.tve.otg.BaseTVActivity
import com.bt.tve.otg.Jni
import com.bt.tve.otg.PlayerActivity
import com.bt.tve.otg.TVEApplication
import com.bt.tve.otg.cast.ChromecastManager
import com.bt.tve.otg.util.DebugUtils
import com.bt.tve.otg.util.GsonParser
import com.bt.tve.otg.util.SecurityManager
import com.bt.tve.otg.util.CalendarHelper
import com.bt.tve.otg.login.LoginRepository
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
import app.http.ConnectionManager
import app.error.ConvivaHelper
import app.error.CrashReporter
import app.error.ErrorHandler
import app.error.ErrorHandler2
import app.error.AppError
import app.menu.AssetLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.content.DiscoveryFeedItem
import app.playable.Playable
import app.tasks.PooledTask
import app.tasks.HeartbeatTask
import app.tasks.StopPlaybackTask
import app.playback.PlaybackController
import app.settings.PlayerVersion
import app.build.PreferenceStore
import app.build.DeviceCapabilities
import app.build.NetworkMonitor
import app.player.HdSettingProvider
import app.analytics.StreamContent
import app.analytics.PlayerType
import app.analytics.AnalyticsDispatcher
import java.net.CookieHandler
import java.net.CookieManager
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.Locale
import javax.net.ssl.SSLContext

class DivaActivity : BaseTVActivity(), DivaListener {

    /**
     * Work launched here runs on the IO thread pool, so anything touching views or fragments must
     * switch to Dispatchers.Main, as requestDivaPlayback does.
     */
    private val scope by lazy { CoroutineScope(Dispatchers.IO) }

    /**
     * Set only for non-replay launch params; onResume finishes the activity once the current time
     * is past it.
     */
    private var eventEnd: Date? = null
    /**
     * Holds the value of launchParams.isReplay() and stays null until launch params are parsed;
     * endActivityIfNeeded picks one of its three branches from it, and finish and
     * reportConsumedContent read it.
     */
    private var isLive: Boolean? = null
    /**
     * Non-null means heartbeats are running. stopHeartbeat sets it to null, and heartbeat and
     * scheduleHeartbeat check it, so a task that completes late does not reschedule.
     */
    private var heartbeatHandler: Handler? = null
    /**
     * Non-null from addDivaFragment until removeDivaFragment. onResume treats a non-null value as
     * an unexpected state, and finish reports consumed content only while it is set.
     */
    private var divaFragment: DivaFragment? = null
    /**
     * Stays -1 until the fragment is added; reportConsumedContent measures elapsed seconds from
     * it.
     */
    private var startTimeMillis: Long = -1

    /**
     * One shared runnable is posted with postDelayed; each run sends one heartbeat task, and the
     * next run is scheduled only when that task reports back through HeartbeatCallback.
     */
    private val heartbeatRunnable = Runnable { heartbeat() }
    private var playbackJob: Job? = null
    private var playbackController: PlaybackController? = null

    fun isEnhancedPlayer() = true

    override fun isAllowRotation() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        log("onCreate")

        try {
            super.onCreate(savedInstanceState)
        } catch (ex: IllegalStateException) {
            // Sometimes this isn't allowed, so cancel the launch and go back
            CrashReporter.recordNonFatal(null, ex)
            finish()
            return
        } finally {
            // Runs in finally, so the layout is set even when super.onCreate threw and finish has
            // already been called.
            setContentView(R.layout.activity_diva)
        }
        val sslBypass = SecurityManager.Companion
        if (sslBypass.isTrustAllEnabled) {
            // Hook up the custom SSL context for this device.
            try {
                val context = SSLContext.getDefault()
                Http.setSslSocketFactory(context.socketFactory, SecurityManager(this).installTrustAllManager())
            } catch (e: NoSuchAlgorithmException) {
                Log.e(TAG, "Failed to bypass SSL verification", e)
            }
        }

        // FLAG_SECURE keeps the window out of screenshots and screen recordings unless the debug
        // setting allows capture.
        if (!DebugUtils.isScreenCaptureAllowed()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onResume() {
        super.onResume()
        log("onResume")
        // An expired event is checked first, so resuming after the end time finishes the activity
        // even when a fragment exists. With no fragment, playback is requested. A fragment still
        // present on resume is recorded as a non-fatal and ends the activity.
        when {
            eventEnd?.let { Date().after(it) } == true -> {
                Log.d(TAG, "Event is over - finishing activity")
                finish()
            }
            divaFragment == null -> requestDivaPlayback()
            else -> {
                CrashReporter.recordNonFatal(null, IllegalStateException("Resuming DivaActivity in unexpected state"))
                finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        log("onStart")
    }

    /**
     * Runs the same end logic as onStop, so it can run twice; the second pass only logs in
     * stopHeartbeat because heartbeatHandler is then null, and finish is guarded by isFinishing.
     */
    override fun onUserLeaveHint() {
        log("onUserLeaveHint")
        endActivityIfNeeded()
    }

    override fun onStop() {
        super.onStop()
        log("onStop")
        // Cancelling the request job before releasing the controller stops a launch still in
        // flight from adding a fragment after the activity has stopped.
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
        // The isFinishing guard means the analytics close event and the consumed-content report
        // happen only once, even though several paths call finish.
        if (isFinishing) {
            Log.d(TAG, "finish() - frag already finishing")
        } else {
            log("finish")
            // Sent only when launch params were parsed; a launch that never started reports
            // nothing here.
            isLive?.let { AnalyticsDispatcher.onStandardPlayerClosed(it) }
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
        CrashReporter.firebaseAnalytics.logEvent(event.type, event.payload)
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

    override fun onError(errorResponse: AppError?) {
        super.onError(errorResponse)
        // The activity is finished before the error is shown, so the error is displayed outside
        // this activity.
        finish()
        ErrorHandler2.showSimple(errorResponse)
    }

    override fun onNetworkStatusChanged(connectionType: String) {
        // Finishes only when the connection type is exactly "CONNECTED_MOBILE" and
        // isMobileStreamingDisabled() returns false; it then shows the streaming-disabled error.
        if ("CONNECTED_MOBILE" == connectionType && !PreferenceStore.getInstance().isMobileStreamingDisabled()) {
            log("Quitting Diva on mobile data")
            finish()
            showStreamingDisabledError()
        }
    }

    /**
     * Called from onResume only when no fragment exists. It stores the launched coroutine in
     * playbackJob so onStop can cancel it.
     */
    private fun requestDivaPlayback() {
        log("requestDivaPlayback")
        // Get requestjson from the intent
        val requestJson = intent?.getStringExtra("param_requestjson")
        // Without the request extra there is nothing to send to the native call, so a toast is
        // shown and the activity ends.
        if (requestJson == null) {
            ErrorHandler2.showToast("Failed to launch enhanced player")
            log("Missing params for Diva - quitting")
            finish()
            return
        }

        playbackJob = scope.launch {
            Log.v(TAG, "Requesting Diva start with params " + requestJson)
            log("Requesting Diva play")
            val divaRequestJNIResult = StringBuilder()
            var errorResponse: AppError? = null
            // A non-zero return means failure and the builder holds error JSON parsed as AppError;
            // zero means the builder holds launch-param JSON.
            if (Jni.bts_diva_play_event(requestJson, divaRequestJNIResult) != 0) {
                errorResponse = GsonParser.fromJson(divaRequestJNIResult.toString(), AppError::class.java)
            } else {
                Log.d(TAG, "Parsing launchParams from $divaRequestJNIResult")
                val launchParams = GsonParser.fromJson(divaRequestJNIResult.toString(), DivaPlayEvent.LaunchParams::class.java)
                when {
                    // If the JSON cannot be parsed into launch params, error O013 is built,
                    // carrying the raw native reply as its detail.
                    launchParams == null -> {
                        log("Got Diva launch param error")
                        errorResponse = AppError.createError(
                                "O013",
                                "Failed to parse enhanced player launch params",
                                divaRequestJNIResult.toString(),
                                null)
                    }
                    else -> {
                        log("Got Diva launch params")
                        // Started from the IO thread, but the handler is bound to the main looper,
                        // so heartbeat runs on the main thread. The heartbeat starts before the
                        // fragment is added.
                        startHeartbeat(launchParams.getHeartbeatInterval())
                        isLive = launchParams.isReplay()
                        eventEnd = if (launchParams.isReplay()) null else launchParams.getEndDate()
                        // If cancelPlaybackJob ran while the native call was in progress, the
                        // fragment is not added. The heartbeat started above is still running at
                        // that point.
                        if (isActive) {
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
            // An error is shown only while the job is still active; after a stop, it is only
            // logged.
            errorResponse?.let {
                if (isActive) {
                    log("Not launching Diva - displaying error $errorResponse")
                    withContext(Dispatchers.Main) { handleErrorResponse(it) }
                } else {
                    log("Not launching Diva - NOT displaying error $errorResponse")
                }
            }
        }
    }

    /**
     * Every way the user leaves the error ends the activity; handleAction returns false after
     * finishing.
     */
    private fun handleErrorResponse(errorResponse: AppError?) {
        ErrorHandler2.showError(errorResponse, object : ErrorHandler() {
            override fun handleAction(errorResponse: AppError?, action: AppError.ErrorActionType?): Boolean {
                finish()
                return false
            }

            override fun handleError(errorResponse: AppError?) {
                finish()
            }
        })
    }

    /**
     * Cancels at once, then waits for completion in a separate coroutine on the IO scope, so the
     * calling lifecycle method does not block.
     */
    private fun cancelPlaybackJob() {
        // Cancel any pending diva request job and wait for it to finish
        playbackJob?.cancel()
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
            // The timestamp is whole seconds since the epoch, truncated to Int.
            HeartbeatTask((System.currentTimeMillis() / 1000).toInt(), HeartbeatCallback(this))
                    .execute(PooledTask.ExecutorType.PLAYBACK)
        } else {
            Log.d(TAG, "Heartbeats have been stopped")
        }
    }


    /**
     * Uses commitAllowingStateLoss because it runs from onStop or onUserLeaveHint, when instance
     * state may already be saved. The field is cleared even when no fragment was present.
     */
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

    /**
     * The interval is in seconds. For example, 30 posts the runnable after 30000 ms. Zero or a
     * negative value ends the loop, because nothing else reschedules it.
     */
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

    /**
     * Removes every pending message on the handler, then sends one stop task with the current
     * second timestamp. The stop request is sent only when heartbeats were started.
     */
    private fun stopHeartbeat() {
        if (null != heartbeatHandler) {
            heartbeatHandler?.removeCallbacksAndMessages(null)
            val timestamp = (System.currentTimeMillis() / 1000).toInt()
            Log.d(TAG, "sendStopRequest at $timestamp")
            StopPlaybackTask(timestamp).execute(PooledTask.ExecutorType.START_STOP_PLAY)
        } else {
            Log.v(TAG, "No concurrency to stop")
        }
        heartbeatHandler = null
    }

    /**
     * Runs on the main thread through withContext. It uses plain commit, and the start time is
     * taken right after the transaction is committed, for the consumed-duration report.
     */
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
        // The extras default to empty strings; startDiva sets them only when a Playable was given.
        val genres = args?.getStringExtra("param_genre") ?: ""
        val tags = args?.getStringExtra("param_tags") ?: ""
        val comp = args?.getStringExtra("param_comp") ?: ""
        val activity = AnalyticsDispatcher
        val contentType = PlayerType.Enhanced
        // Whole seconds since the fragment was added. If the fragment was never added,
        // startTimeMillis is still -1.
        val consumedSeconds: Int = CalendarHelper.elapsedSeconds(startTimeMillis)
        // The isLive value (from isReplay) is passed as isReplay, and treated as false when params
        // were never parsed.
        val watchedToEnd = isLive ?: false
        val consumedContent = StreamContent(genres, tags, comp, contentType,
                0, durationSeconds = consumedSeconds, isReplay = watchedToEnd)
        activity.onContentConsumed(consumedContent)
    }

    private fun endActivityIfNeeded() {
        // Stop playing if the app isn't in the foreground
        when (isLive) {
            true -> {
                Log.d(TAG, "Ending the activity as not a live event")
                log("Ending activity for replay")
                stopHeartbeat()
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
                stopHeartbeat()
                finish()
            }
        }
    }

    private fun createDivaFragment(params: DivaPlayEvent.LaunchParams): DivaFragment {
        // These are engine-wide static settings, assigned each time a fragment is built, before
        // the configuration is created.
        DivaEngine.convivaCustomerKey = ConvivaHelper.getConvivaCustomerKey()
        DivaEngine.convivaGatewayUrl = ConvivaHelper.convivaConfig.mGatewayUrl

        // Bitrate settings for the player
        val bitratePreferences = BitratePreferences(selectBitrate(params), 0,
                0, false)


        // ENABLE8K is used only when the launch params enable Clear VR; every other case uses
        // DISABLE.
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
                DeviceCapabilities.supportsAtmos(this),
                null,
                clearVrMode,
                null,
                HashMap(),
                HighlightsMode.NONE,
                this)
        // The adapter receives click-overlay parameters that include a localized "learn more"
        // label.
        return DivaFragment.newInstance(divaConfiguration, DivaPlayerAdapter(this,
                ClickOverlayParameters(
                        true,
                        getString(R.string.dai_learn_more),
                        -1,
                        20f,
                        Int.MIN_VALUE)))
    }

    /**
     * Joins entries as key=value; in map iteration order. For example, {a=1, b=2} gives
     * "a=1;b=2;". Empty keys are skipped, and a null or empty map gives an empty string.
     */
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

    /**
     * cs1 and cs8 are added only when their values are non-null; cs2 to cs5 are always set, and
     * cs2 holds the joined tag string.
     */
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
        // Null when there is no current login session; it is passed on as null.
        val accountId = LoginRepository.currentSession?.getAccountId()
        return DivaTagBuilder.getDivaTags(
                ConvivaHelper.getPlayerName(),
                params.isReplay(),
                params.isHdrSupported(),
                params.getContentTags(),
                params.getExtraTags(),
                accountId,
                params.getCorrelationId())
    }

    /**
     * Skipped for replays. For other content, it shows only when the ENHANCED_PLAYER_DEBUG_ACTIVE
     * preference is true and all three views exist in the layout.
     */
    private fun showDebugOverlay(params: DivaPlayEvent.LaunchParams, clearVrMode: ClearVRmode) {
        if (params.isReplay()) {
            // Not required for replays
            return
        }
        val active = PreferenceStore.getInstance().getBoolean("ENHANCED_PLAYER_DEBUG_ACTIVE", false)

        if (active) {
            val debugKeysView: TextView? = findViewById(R.id.debug_keys)
            val debugValuesView: TextView? = findViewById(R.id.debug_values)
            val debugSheetView: View? = findViewById(R.id.debug_container)

            if (debugKeysView != null && debugValuesView != null && debugSheetView != null) {
                // The eight values are in the same order as the eight labels in fieldData, one per
                // line, so the two text views line up row by row.
                val settingsData = String.format(
                        Locale.getDefault(),
                        "%s\n%s\n%s\n%s\n%b\n%b\n%s\n%s",
                        TVEApplication.versionName + " [" + PreferenceStore.getInstance().getString("ENVIRONMENT", "") + "]",
                        PlayerVersion.getVersionString(),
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
                // A long press toggles the sheet's transparency, letting it be dimmed without
                // hiding it.
                debugSheetView.setOnLongClickListener { v -> toggleAlpha(debugSheetView, v) }
            }
        }
    }

    /**
     * An alpha of exactly 0.2f goes back to 1, and any other value becomes 0.2f, so the first long
     * press from the default alpha of 1 dims the sheet. Returning true consumes the long press.
     */
    private fun toggleAlpha(debugSheet: View, view: View): Boolean {
        if (debugSheet.alpha == 0.2f) {
            debugSheet.alpha = 1f
        } else {
            debugSheet.alpha = 0.2f
        }
        return true
    }

    private fun selectBitrate(params: DivaPlayEvent.LaunchParams): Int {
        // ON always uses the maximum bitrate. WIFI_ONLY uses the maximum only off cellular,
        // otherwise the reduced rate. OFF and any other mode use the reduced rate.
        return when (HdSettingProvider.getHdSetting()) {
            NetworkMode.ON -> params.getMaxBitrate()
            NetworkMode.WIFI_ONLY -> if (NetworkMonitor.getInstance().isNonCellular()) {
                params.getMaxBitrate()
            } else {
                params.getReducedBitrate()
            }
            NetworkMode.OFF -> params.getReducedBitrate()
            else -> params.getReducedBitrate()
        }
    }

    /**
     * Prefixes each message so these entries can be found in the crash reporter's log trail.
     */
    private fun log(message: String) {
        CrashReporter.logMessage("DivaActivity: $message")
    }

    /**
     * onConcurrency reschedules with the interval the server returned, which keeps the heartbeat
     * loop going. onError shows the error, and every way the user leaves that error finishes the
     * activity.
     */
    private class HeartbeatCallback(val activity: DivaActivity) : HeartbeatTask.HeartbeatCallback {
        override fun onConcurrency(interval: Int) {
            activity.scheduleHeartbeat(interval)
        }

        override fun onError(errorResponse: AppError?) {
            Log.d(TAG, "heartbeat error: $errorResponse")
            activity.handleErrorResponse(errorResponse)
        }
    }

    companion object {
        private val TAG = DivaActivity::class.java.simpleName

        /**
         * A device-override error takes priority and stops the launch. Otherwise the streaming
         * check runs, casting is stopped and any active player activity exits before the new
         * activity starts from the application's activity context.
         */
        @JvmStatic
        fun startDiva(genre: Playable?, divaRequestData: String, shouldGoDirectToMiniControl: Boolean) {
            val errorResponse = AssetLauncher.checkDeviceOverrides(AssetLauncher.PlaybackType.LINEAR)
            if (null != errorResponse) {
                ErrorHandler2.showSimple(errorResponse)
            } else if (!isStreamingBlocked()) {
                Log.v(TAG, "Launching Diva with params $divaRequestData")
                val activity = AnalyticsDispatcher
                activity.setSources(TAG)
                activity.setDirectToMiniControl(shouldGoDirectToMiniControl)
                ChromecastManager.instance.stopCasting()
                PlayerActivity.exitActiveActivity("Switching to Diva")
                val context = TVEApplication.getInstance().getActivityContext()
                // The cast throws ClassCastException if the default CookieHandler is not a
                // CookieManager, and throws NullPointerException if none is set.
                ConnectionManager.cookieManager = CookieHandler.getDefault() as CookieManager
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

        /**
         * Casts to DiscoveryFeedItem; any other Playable throws ClassCastException. getGenres and
         * getCompetition below make the same cast.
         */
        fun getTags2(args: Playable): String {
            return (args as DiscoveryFeedItem).tags
        }

        private fun showStreamingDisabledError() {
            val errorData = AppError.createError("P200", "Data streaming is currently switched off",
                    "Wifi is switched off and streaming on mobile data setting is off", null)
            ErrorHandler2.showSimple(errorData)
        }

        /**
         * Reports blocked when the network is mobile and isMobileStreamingDisabled() returns
         * false. It shows the error itself as a side effect, so callers only need the result.
         */
        fun isStreamingBlocked(): Boolean {
            val blocked = NetworkMonitor.getInstance().isMobile() && !PreferenceStore.getInstance().isMobileStreamingDisabled()
            if (blocked) {
                showStreamingDisabledError()
            }
            return blocked
        }

        /**
         * Returns the item's imageUrl, which startDiva stores as the param_genre extra.
         */
        fun getGenres(args: Playable): String {
            return (args as DiscoveryFeedItem).imageUrl
        }

        /**
         * Returns the item's subtitle, which startDiva stores as the param_comp extra.
         */
        fun getCompetition(args: Playable): String {
            return (args as DiscoveryFeedItem).subtitle
        }
    }
}
