/*
 * Connects the app to a Google Cast session and keeps one shared state for it: once setupCast has
 * made a CastContext, the object listens to framework cast-state and session callbacks. It maps
 * cast states to CastAvailability and pushes each change, on the main thread, to the listeners,
 * the toolbar cast button and the intro overlay. A connected session records its device,
 * subscribes to receiver messages on NAMESPACE and moves the state to READY; an ended or failed
 * session clears that state again. Playback first stores an item in mediaRequestHelper, then
 * startPendingPlayback fetches its content off the main thread and loads it through the session's
 * RemoteMediaClient. Before setupCast succeeds, the queries that read the cast context report no
 * devices and no session.
 */
package com.bt.tve.otg.cast

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.Menu
import androidx.core.view.MenuItemCompat
import androidx.mediarouter.app.MediaRouteActionProvider
import app.build.AndroidUtils
import app.build.ForegroundTracker
import app.build.NetworkMonitor
import app.content.PlaybackContent
import app.content.PlaybackRequestBuilder
import app.content.WatchProgressRegistry
import app.coroutine.CastCoroutine
import app.error.AnalyticsEvents
import app.error.AppError
import app.error.ErrorHandler2
import app.playable.Playable
import app.repository.AppRepository
import cast.ui.CastDialogFactory
import cast.ui.PlayableItem
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.TVEApplication
import com.bt.tve.otg.coroutine.AppException
import com.bt.tve.otg.login.LoginRepository
import com.bt.tve.otg.util.GsonParser
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.IntroductoryOverlay
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The app's side of a Google Cast session: session and device state, the cast button in toolbars,
 * loading items on the receiver (through the native library's cast calls), and the messages
 * exchanged with the receiver on the app's namespace.
 */
object ChromecastManager : SessionManagerListener<CastSession>, CastStateListener,
    ForegroundTracker.ForegroundListener {
    private const val TAG = "ChromecastManager"
    private const val NAMESPACE = "urn:x-cast:com.bt.btsport"
    /**
     * Period passed to RemoteMediaClient.addProgressListener, so a registered progress listener is
     * called about once a second.
     */
    private const val PROGRESS_PERIOD_MS = 1000L

    /**
     * Lets Java callers reach the object as the static field ChromecastManager.instance.
     */
    @JvmField
    val instance: ChromecastManager = this

    /** Cast state as the app's screens see it. */
    enum class CastAvailability { UNAVAILABLE, AVAILABLE, CONNECTING, CONNECTED, READY }

    fun interface CastAvailabilityListener {
        fun onCastAvailabilityChanged(castAvailability: CastAvailability?)
    }

    /** A message from the receiver on the app's namespace. */
    class ReceiverMessage {
        @JvmField @SerializedName("type") var type: String? = null
        @JvmField @SerializedName("errorCode") var errorCode: String? = null
        @JvmField @SerializedName("debugInfo") var debugInfo: String? = null
        @JvmField @SerializedName("displayMessage") var displayMessage: String? = null
        @JvmField @SerializedName("cid") var correlationId: String? = null
        @JvmField @SerializedName("vsid") var vsid: String? = null
        @JvmField @SerializedName("upnext") var upnext: CastConfig.UpNext? = null
        @JvmField @SerializedName("mediaInfo") var mediaInfo: CastConfig.MediaInfo2? = null
        /**
         * Routed by onReceiverMessage to the watch-progress registry when the message type is
         * "playpoint".
         */
        @JvmField @SerializedName("playpoint") var playpoint: CafMessage? = null
        @JvmField @SerializedName("capabilities") var capabilities: CastDeviceInfo.Capabilities? = null
    }

    /** Play point of the item playing on a CAF receiver, in seconds. */
    class CafMessage {
        @SerializedName("entityId") val entityId: String? = null
        @SerializedName("duration") val durationSec: Int = 0
        @SerializedName("position") val positionSec: Int = 0
        @SerializedName("trimIn") val trimInSec: Int = 0
        @SerializedName("trimOut") val trimOutSec: Int = 0
        @SerializedName("eventStart") val eventStartSec: Int = 0
        @SerializedName("streamStart") val streamStartSec: Int = 0
    }

    /** Keeps the item being cast and drives up-next. */
    val mediaRequestHelper = CastUpNextController()

    /**
     * Insertion-ordered sets keep the order of registration and ignore a second add of the same
     * listener; these listeners hear every availability change.
     */
    private val listeners = LinkedHashSet<CastAvailabilityListener>()
    /**
     * Told only when a "capabilities" message arrives, with the unchanged current availability.
     */
    private val deviceListeners = LinkedHashSet<CastAvailabilityListener>()
    /**
     * The intro overlay may show only while this set is empty; one reason counts once however
     * often it blocks.
     */
    private val introBlockers = HashSet<String>()
    private val castCoroutine = CastCoroutine()
    private var castContext: CastContext? = null
    /**
     * Weak references keep this long-lived object from holding a menu or activity in memory; each
     * use checks get() for null.
     */
    private var castMenu: WeakReference<Menu?> = WeakReference(null)
    private var activity: WeakReference<Activity?> = WeakReference(null)
    private var deviceInfo: CastDeviceInfo? = null
    /**
     * Stays UNAVAILABLE until the first onCastStateChanged, which setupCast triggers right away.
     */
    private var availability = CastAvailability.UNAVAILABLE
    /**
     * Set by hasConnectedSession(true); cleared by releaseSessionIfPrepared, loadMedia and
     * onDisconnected.
     */
    private var sessionPrepared = false

    //region setup
    /** Creates the cast context and starts listening to the session and cast state. */
    fun setupCast(activity: Activity) {
        // Updated on every call, even when the context already exists, so the overlay anchors to
        // the latest activity.
        this.activity = WeakReference(activity)
        // The rest runs only once, but if getSharedInstance threw, castContext stays null and the
        // next call tries again.
        if (castContext != null) return
        castContext = try {
            CastContext.getSharedInstance(activity.applicationContext)
        } catch (e: Exception) {
            // Play services without cast support, or the cast module failed to load
            Log.w(TAG, "Cast is unavailable: $e")
            null
        }
        castContext?.run {
            sessionManager.addSessionManagerListener(this@ChromecastManager, CastSession::class.java)
            addCastStateListener(this@ChromecastManager)
            // The state listener fires only on later changes, so the current state is applied here
            // by hand.
            onCastStateChanged(castState)
            // A session that was already connected when the listener was added gets no start
            // callback, so it is handled as a resume.
            sessionManager.currentCastSession?.let { if (it.isConnected) onSessionResumed(it, false) }
            ForegroundTracker.addListener(this@ChromecastManager)
        }
    }

    /** An up-next that arrived while the app was in the background is shown on return. */
    override fun onAppResumed(context: Context) = mediaRequestHelper.showPendingOverlay()

    /**
     * Nothing happens on pause; a pending up-next overlay waits for onAppResumed.
     */
    override fun onAppPaused(context: Context) {}

    fun setupCastButton(menu: Menu?) {
        // Stored even when null, so a menu that goes away stops being refreshed or used as the
        // overlay anchor.
        castMenu = WeakReference(menu)
        if (menu == null || castContext == null) return
        val item = menu.findItem(R.id.media_route_menu_item) ?: return
        try {
            CastButtonFactory.setUpMediaRouteButton(TVEApplication.getInstance().context, menu, R.id.media_route_menu_item)
        } catch (e: Exception) {
            Log.w(TAG, "Unable to set up cast button: $e")
            return
        }
        (MenuItemCompat.getActionProvider(item) as? MediaRouteActionProvider)?.dialogFactory = CastDialogFactory()
        refreshCastButton(menu)
        showIntroOverlay()
    }

    fun refreshCastButton(menu: Menu?) {
        val item = menu?.findItem(R.id.media_route_menu_item) ?: return
        // For example, with no network the button hides even during a session; with network it
        // shows when devices are found or a session exists.
        item.isVisible = isCastAllowed && (hasCastDevicesAvailable() || hasCastSession())
        (MenuItemCompat.getActionProvider(item) as? BTMediaRouteActionProvider)?.updateAlwaysVisible()
    }

    fun dismissCastChooserDialog(menu: Menu?) {
        val item = menu?.findItem(R.id.media_route_menu_item) ?: return
        ((MenuItemCompat.getActionProvider(item) as? MediaRouteActionProvider)?.dialogFactory as? CastDialogFactory)
            ?.dismissChooserFragment()
    }

    /** false blocks the cast intro overlay for [reason] and true lifts that block, as its callers pass them. */
    fun setIntroOverlayBlocked(allowed: Boolean, reason: String) {
        Log.d(TAG, "Intro overlay ${if (allowed) "unblocked" else "blocked"} by $reason")
        // Because of the set, blocking twice with the same reason and lifting once is enough to
        // clear that reason.
        if (allowed) introBlockers.remove(reason) else introBlockers.add(reason)
        // The overlay is tried whenever no blockers remain, including after lifting a reason that
        // was never added.
        if (introBlockers.isEmpty()) showIntroOverlay()
    }

    private fun showIntroOverlay() {
        // The overlay is offered only while devices are found and nothing is connecting or
        // connected.
        if (introBlockers.isNotEmpty() || availability != CastAvailability.AVAILABLE) return
        val host = activity.get() ?: return
        val item = castMenu.get()?.findItem(R.id.media_route_menu_item) ?: return
        // A hidden item or a finishing activity cannot anchor the overlay.
        if (!item.isVisible || host.isFinishing) return
        AndroidUtils.runOnMainThread {
            IntroductoryOverlay.Builder(host, item)
                .setTitleText(R.string.cast_intro_overlay_text)
                .setSingleTime()
                .build()
                .show()
            // Recorded inside the posted block, so it happens only after show() has been called.
            AppRepository.markChromecastIntroShown()
        }
    }
    //endregion

    //region state
    val isCastAllowed: Boolean
        get() = castContext != null && NetworkMonitor.getInstance().isConnected

    /** Casting needs a signed-in user; when [report] is set a refusal is logged for diagnostics. */
    fun isCastEnabledForUser(report: Boolean): Boolean {
        val enabled = LoginRepository.isLoggedIn()
        if (!enabled && report) AnalyticsEvents.debugLog("Chromecast", "Cast not enabled - no active session")
        return enabled
    }

    fun getCurrentSession(connectedOnly: Boolean): CastSession? {
        // An IllegalStateException from the session manager is taken as no session.
        val session = try {
            castContext?.sessionManager?.currentCastSession
        } catch (e: IllegalStateException) {
            null
        }
        // With connectedOnly, a session that exists but is not connected counts as none.
        return if (connectedOnly && session?.isConnected != true) null else session
    }

    fun hasCastSession(): Boolean = getCurrentSession(false) != null

    fun isCastConnected(): Boolean = getCurrentSession(true) != null

    /** True with a connected session; [prepare] marks that session as taken for the next playback. */
    fun hasConnectedSession(prepare: Boolean): Boolean {
        val connected = isCastConnected()
        // The flag is set only when a session really is connected.
        if (connected && prepare) sessionPrepared = true
        return connected
    }

    /** Ends a session that was taken for playback, so local playback can go ahead. */
    fun releaseSessionIfPrepared() {
        if (!sessionPrepared) return
        // Cleared before stopping, so a second call does nothing.
        sessionPrepared = false
        stopCasting()
    }

    /**
     * Any state but NO_DEVICES_AVAILABLE counts, including connecting and connected; without a
     * context the answer is false.
     */
    fun hasCastDevicesAvailable(): Boolean =
        castContext?.let { it.castState != CastState.NO_DEVICES_AVAILABLE } ?: false

    /**
     * False until the receiver has sent its capabilities.
     */
    fun isCafActive(): Boolean = isCastConnected() && deviceInfo?.capabilities?.isCAF == true

    fun isAppPaused(): Boolean = ForegroundTracker.isAppInBackground()

    fun addListener(listener: CastAvailabilityListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: CastAvailabilityListener) {
        listeners.remove(listener)
    }

    /** Listens for updates of the connected device (its capabilities arrive from the receiver). */
    fun addProgressListener(listener: CastAvailabilityListener) {
        deviceListeners.add(listener)
    }

    /** Stops device updates to a listener added with [addProgressListener]. */
    fun removeDeviceListener(listener: CastAvailabilityListener) {
        deviceListeners.remove(listener)
    }

    fun addPeriodicProgressListener(listener: RemoteMediaClient.ProgressListener) {
        // Without a connected session the listener is not added at all, so callers register again
        // after connecting.
        getCurrentSession(true)?.remoteMediaClient?.addProgressListener(listener, PROGRESS_PERIOD_MS)
    }

    fun removeProgressListener(listener: RemoteMediaClient.ProgressListener) {
        // Uses any session, connected or not, so removal still works while a session is ending.
        getCurrentSession(false)?.remoteMediaClient?.removeProgressListener(listener)
    }

    private fun setAvailability(newAvailability: CastAvailability) {
        // Set at once on the calling thread, so checks right after this call see the new value
        // even before the posted work runs.
        availability = newAvailability
        AndroidUtils.runOnMainThread {
            // A copy is iterated, so a listener may remove itself during its callback.
            listeners.toList().forEach { it.onCastAvailabilityChanged(newAvailability) }
            refreshCastButton(castMenu.get())
            showIntroOverlay()
        }
    }

    override fun onCastStateChanged(state: Int) {
        val newAvailability = when (state) {
            CastState.NOT_CONNECTED -> CastAvailability.AVAILABLE
            CastState.CONNECTING -> CastAvailability.CONNECTING
            // onConnected sets READY; a CONNECTED state that arrives after that is ignored so
            // READY is not lowered to CONNECTED.
            CastState.CONNECTED -> if (availability == CastAvailability.READY) return else CastAvailability.CONNECTED
            else -> CastAvailability.UNAVAILABLE
        }
        // Only real changes are passed on, so listeners hear each state once.
        if (newAvailability != availability) setAvailability(newAvailability)
    }
    //endregion

    //region session
    override fun onSessionStarted(session: CastSession, sessionId: String) = onConnected(session)

    /**
     * Starting and resuming are handled alike; wasSuspended is not used.
     */
    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = onConnected(session)

    override fun onSessionEnded(session: CastSession, error: Int) = onDisconnected()

    override fun onSessionStartFailed(session: CastSession, error: Int) = onDisconnected()

    override fun onSessionResumeFailed(session: CastSession, error: Int) = onDisconnected()

    override fun onSessionStarting(session: CastSession) {}

    override fun onSessionEnding(session: CastSession) {}

    override fun onSessionResuming(session: CastSession, sessionId: String) {}

    override fun onSessionSuspended(session: CastSession, reason: Int) {}

    private fun onConnected(session: CastSession) {
        // A session without a device is ignored and the availability stays as it was.
        val device = session.castDevice ?: return
        val info = CastDeviceInfo(device)
        deviceInfo = info
        try {
            // If this fails, the connection still goes ahead but no receiver messages, and so no
            // capabilities, will arrive.
            session.setMessageReceivedCallbacks(NAMESPACE) { _, _, message -> onReceiverMessage(message) }
        } catch (e: Exception) {
            Log.w(TAG, "Unable to listen to receiver messages: $e")
        }
        // Runs in the background and is not awaited, so READY below may be set before it finishes.
        CoroutineScope(Dispatchers.IO).launch { castCoroutine.startCasting(info) }
        mediaRequestHelper.verifyRemotePlayingAsset()
        // Set last, after the device and message callback are in place.
        setAvailability(CastAvailability.READY)
    }

    private fun onDisconnected() {
        // Device, prepared flag and up-next state are cleared before listeners hear of the change.
        deviceInfo = null
        sessionPrepared = false
        mediaRequestHelper.reset()
        CoroutineScope(Dispatchers.IO).launch { castCoroutine.disconnectCast() }
        // Falls back to AVAILABLE while devices are still found, otherwise to UNAVAILABLE.
        setAvailability(if (hasCastDevicesAvailable()) CastAvailability.AVAILABLE else CastAvailability.UNAVAILABLE)
    }

    fun stopCasting() {
        CoroutineScope(Dispatchers.IO).launch { castCoroutine.stopCasting() }
        // Passing true asks the receiver to stop as well; the session's end then reaches
        // onDisconnected through the session callbacks.
        castContext?.sessionManager?.endCurrentSession(true)
    }
    //endregion

    //region receiver messages
    fun sendMessage(message: String) {
        val session = getCurrentSession(true)
        if (session == null) {
            // Without a connected session the message is dropped and only logged.
            Log.w(TAG, "No cast session to send $message")
            return
        }
        session.sendMessage(NAMESPACE, message)
    }

    fun resetReceiver() = sendMessage("{\"command\":\"reset\"}")

    fun sendUpNextHideCommand() = sendMessage("{\"command\":\"upnexthide\"}")

    fun sendSpeedCheck() = sendMessage("{\"command\":\"speedcheck\"}")

    fun setDebug(on: Boolean) {
        // The boolean is written as a JSON literal, e.g. {"command":"debug","enabled":true}.
        sendMessage("{\"command\":\"debug\",\"enabled\":$on}")
    }

    /** Plays the pending up-next item now instead of waiting for the countdown. */
    fun skipUpNextNow() {
        mediaRequestHelper.triggerPendingUpNext()
    }

    private fun onReceiverMessage(message: String) {
        Log.v(TAG, "Receiver message: $message")
        // A message that does not parse is ignored.
        val receiverMessage = GsonParser.fromJson(message, ReceiverMessage::class.java) ?: return
        when (receiverMessage.type) {
            "error" -> ErrorHandler2.showSimple(AppError.fromCastError(receiverMessage))
            "upnext" -> mediaRequestHelper.onReceiverMessage(receiverMessage)
            "playpoint" -> receiverMessage.playpoint?.let { WatchProgressRegistry.startCastPlaybackSync(it) }
            "capabilities" -> {
                deviceInfo?.setCapabilities(receiverMessage.capabilities)
                // Device listeners read the new capabilities from the device info; the
                // availability passed is unchanged.
                deviceListeners.toList().forEach { it.onCastAvailabilityChanged(availability) }
            }
            else -> Log.d(TAG, "Ignoring receiver message of type ${receiverMessage.type}")
        }
    }
    //endregion

    //region playback
    fun playPlayable(playable: Playable, playerSessionId: String?) {
        // Only the playable and the player session id are known here; the other launch values are
        // left empty, false or 0.
        mediaRequestHelper.loadPlayable(null, null, playable, false, null, 0, null, playerSessionId)
    }

    fun playPlayerData(data: PlaybackRequestBuilder, title: String?) {
        // Content is preferred over contentItem; with neither, nothing is loaded.
        val playable = data.content ?: data.contentItem ?: return
        mediaRequestHelper.loadPlayable(
            data.collection, title, playable, data.isTrailerOrPromo, data.kind,
            data.startOffset, data.label, null
        )
    }

    /** Runs after the parental check passed: asks the native library for the cast and loads it. */
    fun startPendingPlayback() {
        val item = mediaRequestHelper.getCastLaunchParams() ?: return
        val device = deviceInfo
        if (device == null) {
            Log.w(TAG, "No cast device to play $item on")
            return
        }
        // The cast request runs on IO and loadMedia then runs back on the main thread; only
        // AppException is caught and shown.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val content = withContext(Dispatchers.IO) { castCoroutine.requestCast(item, device) }
                loadMedia(item, content)
            } catch (e: AppException) {
                ErrorHandler2.showSimple(e.errorResponse)
            }
        }
    }

    private fun loadMedia(item: PlayableItem, content: PlaybackContent) {
        // The session may have ended while the content was fetched; then nothing loads and the
        // prepared flag stays set.
        val client = getCurrentSession(true)?.remoteMediaClient ?: return
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        metadata.putString(MediaMetadata.KEY_TITLE, mediaRequestHelper.displayTitle)
        // Every content type but VOD is sent as a live stream.
        val live = item.contentType != Playable.ContentType.VOD
        val customData: JSONObject = mediaRequestHelper.buildCastMediaInfo(content, item)
        val mediaInfo = MediaInfo.Builder(content.contentUrl ?: Uri.EMPTY.toString())
            .setStreamType(if (live) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType(content.format ?: "application/dash+xml")
            .setMetadata(metadata)
            .setCustomData(customData)
            .build()
        client.load(MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setAutoplay(true).build())
        // Cleared once the load request is issued, so releaseSessionIfPrepared will no longer end
        // this session.
        sessionPrepared = false
    }
    //endregion
}
