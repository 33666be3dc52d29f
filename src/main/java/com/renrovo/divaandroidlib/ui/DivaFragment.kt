/*
 * Hosts a video player engine inside an Android fragment and republishes each lifecycle callback
 * through public Event fields. Fullscreen works by moving the fragment itself. maximize saves the
 * window flags and the embedding manager and container id, then re-adds the fragment to
 * android.R.id.content. minimize restores the flags and moves the fragment back. While a move is
 * in progress, fullScreenModeIsSwitching keeps onDestroy from closing the engine, and the start,
 * resume, pause and stop events carry it to listeners; onResume clears it. Back presses unwind the
 * engine's overlay and mode states one step at a time.
 */
package com.renrovo.divaandroidlib.ui

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.renrovo.divaandroidlib.API.ClickOverlayParameters
import com.renrovo.divaandroidlib.API.DivaAdvListener
import com.renrovo.divaandroidlib.API.DivaDAIListener
import com.renrovo.divaandroidlib.API.DivaListener
import com.renrovo.divaandroidlib.BitratePreferences
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.DivaEngineMulticam
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.R.id as ResourceIds
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.DeepLinkType
import com.renrovo.divaandroidlib.models.DivaConfiguration
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.ChromecastConnectionState
import com.renrovo.divaandroidlib.ui.PlayerSizes.EMBEDDED_FULLSCREEN
import com.renrovo.divaandroidlib.ui.PlayerSizes.EMBEDDED_MULTIVIDEO
import com.renrovo.divaandroidlib.ui.PlayerSizes.EMBEDDED_WINDOWED
import com.renrovo.divaandroidlib.ui.PlayerSizes.FULLSCREEN
import com.renrovo.divaandroidlib.ui.PlayerSizes.MODALVIDEO
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.OrientationLocker
import com.renrovo.divaandroidlib.web.Http

/**
 * Implements the advert listener so the engine can drive the play/pause button and the
 * click-through overlay during ads.
 */
@Suppress("KotlinConstantConditions")
open class DivaFragment : Fragment(), DivaAdvListener {

    var onConfigurationChanged = Event<Configuration>()
    var onPlayerViewChanged = Event<ViewGroup>()
    var onAttached = Event<Unit>()
    var onCreate = Event<Unit>()
    var onCreateView = Event<Unit>()
    var onViewCreated = Event<View>()
    var onActivityCreated = Event<Unit>()
    /**
     * These four events carry fullScreenModeIsSwitching, so subscribers can tell a fullscreen move
     * from a real start, resume, pause or stop; onResume sends the value it had before clearing
     * it.
     */
    var onStart = Event<Boolean>()
    var onResume = Event<Boolean>()
    var onPause = Event<Boolean>()
    var onStop = Event<Boolean>()
    var onDestroy = Event<Unit>()
    var onDestroyView = Event<Unit>()
    var onDetach = Event<Unit>()
    var onBackPress = Event<Unit>()

    /**
     * Set by initialize and nulled by dispose; with no engine, most methods here do nothing and
     * onCreateView returns a blank View.
     */
    var engine: DivaEngine? = null
    var playerWrapper: PlayerWrapperFrameLayout? = null
    var view: UIView? = null
    /**
     * Becomes true once the inflated view has run initializeComponents; onDestroyView calls
     * disposeComponents only when this is set.
     */
    var initialized: Boolean = false
    /**
     * True between onResume and onPause.
     */
    var isForeground: Boolean = false

    private var externalAdvListener: DivaDAIListener? = null
    /**
     * Recorded by maximize before the move so minimize can return the fragment to the same manager
     * and container id.
     */
    internal var fragmentManagerEmbedded: FragmentManager? = null
    internal var viewIdEmbedded = 0
    /**
     * Set only by the companion newInstance; without it, a fragment that has an engine removes
     * itself in onCreateView, and onViewCreated and onDestroyView skip their work.
     */
    internal var legit = false

    /**
     * Set by maximize and minimize before the fragment is moved, and cleared in onResume once the
     * re-added fragment is running again.
     */
    private var fullScreenModeIsSwitching = false

    val handlers = DivaHandlers()
    /**
     * Saved window flags; null after restoreOldFlags, so a second restore without a new save does
     * nothing.
     */
    private var oldWindowFlags: Int? = 0

    var clickOverlayView: Button? = null

    /**
     * Set only when onCreate locked the orientation, so that onDestroy releases a lock it actually
     * took.
     */
    private var orientationLockNeedsReleasing = false

    /**
     * Removes the fragment from its current manager, then replaces the target container with it
     * and runs the transaction at once, so the move is done before the caller changes the player
     * size. A null manager leaves the fragment only removed.
     */
    private fun moveTo(manager: FragmentManager?, id: Int) {
        removeFrom()
        manager?.let {
            it.beginTransaction().replace(id, this).commit()
            it.executePendingTransactions()
        }
    }

    /**
     * setFlags with mask 0xFFFF writes the low 16 bits of the window flags back to the saved
     * value, which clears FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON if they were not set before.
     */
    private fun restoreOldFlags() {
        oldWindowFlags?.let {
            activity?.window?.setFlags(it, 0xFFFF)
        }
        oldWindowFlags = null
    }

    /**
     * The flags are read before the fullscreen flags are added, so restoreOldFlags returns the
     * window to its earlier state.
     */
    private fun saveFlagsAndAddFullscreen() {
        oldWindowFlags = activity?.window?.attributes?.flags
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun stopOverlayPolling() {
        engine?.customOverlayService?.stopPollingTimer()
    }

    fun dispose() {
        engine = null
    }

    /**
     * Returns early unless playerSize.isEmbedded(), so analytics record a fullscreen change only
     * for embedded players; it then switches between EMBEDDED_FULLSCREEN and EMBEDDED_WINDOWED.
     */
    fun fullScreenModeSet(active: Boolean) {
        engine?.let {
            if (!it.uiService.playerSize.isEmbedded()) return
            if (active) {
                it.analyticService.trackEnterFullscreen()
            } else {
                it.analyticService.trackExitFullscreen()
            }
            if (active) {
                it.uiService.playerSize = EMBEDDED_FULLSCREEN
            } else {
                it.uiService.playerSize = EMBEDDED_WINDOWED
            }
        }
    }

    /**
     * True only in EMBEDDED_FULLSCREEN; handleBack uses it to decide that back should minimize.
     */
    fun fullScreenModeShouldDeactivate(): Boolean {
        return engine?.uiService?.playerSize == EMBEDDED_FULLSCREEN
    }

    /**
     * Earlier checks win. With no video data the result is UNKNOWN, and an active Chromecast
     * connection beats every other state. For example, a 360 multicam video with VR on and no
     * modal reports MODE_VR, because the VR check comes before the multicam check.
     */
    fun getCurrentDisplayMode(): ActivityService.VideoDisplayMode {
        val videoData = engine?.videoDataService?.videoData ?: return ActivityService.VideoDisplayMode.UNKNOWN
        val is360 = videoData.is360

        return when {
            engine?.chromecastService?.connectionState == ChromecastConnectionState.connected -> ActivityService.VideoDisplayMode.CHROMECAST
            engine?.uiService?.playerSize == MODALVIDEO -> {
                if (is360) {
                    if (engine?.uiService?.vrMode == true) ActivityService.VideoDisplayMode.MODAL_VR
                    else ActivityService.VideoDisplayMode.MODAL_360
                } else {
                    ActivityService.VideoDisplayMode.MODAL
                }
            }
            engine?.uiService?.vrMode == true -> ActivityService.VideoDisplayMode.MODE_VR
            engine?.uiService?.playerSize == EMBEDDED_MULTIVIDEO -> ActivityService.VideoDisplayMode.MULTIVIDEO
            engine is DivaEngineMulticam -> {
                if (is360) {
                    ActivityService.VideoDisplayMode.MULTICAM_360
                } else {
                    ActivityService.VideoDisplayMode.MULTICAM
                }
            }
            is360 -> ActivityService.VideoDisplayMode.MODE_360
            else -> ActivityService.VideoDisplayMode.MODE_SINGLE
        }
    }

    /**
     * Returns true when the press was handled here and false when the host should handle it. Each
     * press closes only the first open state in the chain: modal video, pitch, settings, timeline
     * details, multicam, tablet overlay, then VR.
     */
    fun handleBack(): Boolean {
        Logger.debug(".")
        Logger.debug("handleback divaFragment: ${this.hashCode()} with divaEngine: ${engine?.hashCode()}")
        engine?.let { engine ->
            if (engine.modalVideoService.modalVideoMode) {
                engine.modalVideoService.modalEngine.get()?.uiService?.let { uiService ->
                    if (uiService.vrMode) {
                        // When the modal engine is in VR, the press goes to the modal engine's own
                        // fragment so that VR closes before the modal does.
                        engine.modalVideoService.modalEngine.get()?.activityService?.divaFragment?.handleBack()
                        return true
                    }
                }
                activity?.let { activity ->
                    engine.modalVideoService.close(engine,activity)
                }
                return true
            } else if (engine.pitchService.visible == true) {
                engine.pitchService.visible = false
                return true
            } else if (engine.uiService.settingsVisible) {
                engine.uiService.settingsVisible = false
                return true
            } else if (engine.uiService.enhancedTimelineDetailsVisibility) {
                engine.uiService.enhancedTimelineDetailsVisibility = false
                return true
            } else if (engine.multicamService.multicamMode) {
                engine.exitMulticamModeIfNeeded()
                return true
            } else if (engine.uiService.tabletOverlayActive) {
                engine.uiService.tabletOverlayActive = false
                engine.analyticOverlayService.closeOverlay()
                engine.analyticOverlayService.closeMenu()
                return true
            } else if (engine.uiService.vrMode) {
                engine.uiService.vrMode = false
                return true
            } else if (engine.uiService.playerSize == EMBEDDED_WINDOWED) {
                // A windowed embedded player marks the engine as exiting and returns false.
                // Because this check comes before the ad check, back is never blocked for a
                // windowed player.
                engine.exitAction = true
                return false
            } else if (engine.advService.isAdPhase) {
                // During an ad, back is swallowed unless the settings allow it: missing settings,
                // a missing advertisement block or a null flag all return true here.
                val backButton = engine.settingsService.settingData?.let {
                    it.advertisement?.isBackButton
                } ?: return true

                if (backButton.not()) return true
            }

            // In FULLSCREEN the press only turns off zoom, closes analytic overlays and raises
            // onBackPress; leaving fullscreen is up to the event's subscribers.
            if (engine.uiService.playerSize == FULLSCREEN) {
                engine.uiService.zoomMode.active = false
                onBackPress.trigger(Unit)
                engine.analyticOverlayService.closeOverlay()
                engine.analyticOverlayService.closeMenu()
                engine.analyticOverlayService.closeContextualOverlay()
                return true
            } else if (fullScreenModeShouldDeactivate()) {
                minimize()
                return true
            }
        }
        return false
    }

    /**
     * Must run before the view is created; the companion newInstance calls it right after building
     * the engine.
     */
    fun initialize(engine: DivaEngine, externalAdvListener: DivaDAIListener?) {
        this.engine = engine
        this.externalAdvListener = externalAdvListener
    }

    /**
     * The switching flag is set before moveTo, so the teardown callbacks fired by the remove and
     * re-add see a managed move and onDestroy does not close the engine. The manager and id are
     * read before the move, since afterwards they point to the activity's content root.
     */
    fun maximize() {
        saveFlagsAndAddFullscreen()
        fullScreenModeIsSwitching = true

        fragmentManagerEmbedded = fragmentManager
        viewIdEmbedded = id

        // Runs while the size is still embedded so analytics record the change; the size is then
        // set again below for sizes that fullScreenModeSet ignores.
        fullScreenModeSet(true)
        moveTo(activity?.supportFragmentManager, android.R.id.content)
        engine?.uiService?.playerSize = EMBEDDED_FULLSCREEN
        engine?.uiService?.menuVisible = true
        engine?.uiService?.controlsShow = false
    }

    /**
     * Menu, settings and timeline details are closed first so they do not stay open in the
     * windowed layout. If maximize never ran, fragmentManagerEmbedded is null and moveTo only
     * removes the fragment.
     */
    fun minimize() {
        engine?.let { engine ->
            engine.uiService.menuVisible = false
            if (engine.uiService.settingsVisible)
                engine.uiService.settingsVisible = false
            if (engine.uiService.enhancedTimelineDetailsVisibility)
                engine.uiService.enhancedTimelineDetailsVisibility = false
        }

        restoreOldFlags()
        fullScreenModeIsSwitching = true
        fullScreenModeSet(false)
        moveTo(fragmentManagerEmbedded, viewIdEmbedded)
        engine?.uiService?.playerSize = EMBEDDED_WINDOWED
        engine?.uiService?.controlsShow = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        onActivityCreated.trigger(Unit)
    }

    /**
     * An ad break ending restores the play/pause button and hides the click overlay, the same as
     * onAdEnd.
     */
    override fun onAdBreakEnd() {
        view?.findViewById<View>(ResourceIds.play_pause_button)?.visibility = View.VISIBLE
        clickOverlayView?.visibility = View.GONE
    }

    override fun onAdBreakStart() {
        TODO("not implemented")
    }

    override fun onAdEnd() {
        view?.findViewById<View>(ResourceIds.play_pause_button)?.visibility = View.VISIBLE
        clickOverlayView?.visibility = View.GONE
    }

    /**
     * Hides play/pause while the ad plays. The overlay is styled from params, with text size given
     * in sp, only when params.visible is true; otherwise it stays hidden.
     */
    override fun onAdStart(params: ClickOverlayParameters) {
        view?.findViewById<View>(ResourceIds.play_pause_button)?.visibility = View.GONE
        if (params.visible) {
            clickOverlayView?.let {
                it.visibility = View.VISIBLE;
                it.text = params.text
                it.setTextColor(params.textColor)
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, params.textSize)
                it.setBackgroundColor(params.backgroundColor)
            }
        } else clickOverlayView?.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps the same fragment instance across activity recreation, so the engine reference
        // held here survives a configuration change.
        retainInstance = true
        // The image client is created against the activity here and destroyed in onDetach.
        Http.initImageClient(activity)
        onAttached.trigger(Unit)
    }

    /**
     * update runs before subscribers get the new configuration, so overlay polling is already
     * stopped when they react.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        update(newConfig)
        onConfigurationChanged.trigger(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug(".")
        super.onCreate(savedInstanceState)
        onCreate.trigger(Unit)

        // Only fullscreen players on non-smartphones get locked to sensor landscape; phones keep
        // free rotation.
        val fullscreen = engine?.uiService?.playerSize?.isFullscreen() == true;
        val isNotSmartPhone = !Commons.Android.isSmartPhone(activity as Activity)

        if (fullscreen && isNotSmartPhone) {
            OrientationLocker.lock(activity as Activity,  ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            orientationLockNeedsReleasing = true
        }
    }

    /**
     * Returns a blank View when there is no engine, or when the fragment is not legit (after
     * removing itself). Otherwise it picks the layout by player size first, then by device. For
     * example, a tablet in MODALVIDEO gets the modal layout, and a phone in FULLSCREEN gets
     * diva_main_fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.debug(".")
        val rootView = View(context)
        engine?.let { engine ->
            if (!legit) {
                removeFrom()
                return rootView
            }

            if (engine.uiService.playerSize == FULLSCREEN) {
                // Pairs with onDestroyView, which restores these flags for non-multicam engines in
                // FULLSCREEN.
                saveFlagsAndAddFullscreen()
            }

            view = when {
                engine.uiService.playerSize == EMBEDDED_MULTIVIDEO -> inflater.inflate(R.layout.diva_fragment_multivideo_inner, container, false) as BackAwareConstraintLayout
                engine.uiService.playerSize == MODALVIDEO -> inflater.inflate(R.layout.diva_fragment_modalvideo, container, false) as BackAwareConstraintLayout
                Commons.Android.isTv(activity) -> inflater.inflate(R.layout.diva_main_fragment_tv, container, false) as BackAwareConstraintLayout
                Commons.Android.isSmartPhone(activity as Activity) -> inflater.inflate(R.layout.diva_main_fragment, container, false) as BackAwareConstraintLayout
                else -> inflater.inflate(R.layout.diva_main_fragment_tablet, container, false) as BackAwareConstraintLayout
            }

            view?.let { uiView ->
                uiView.initializeComponents(engine)
                initialized = true
                playerWrapper = uiView.findViewById(ResourceIds.player_wrapper)
                onCreateView.trigger(Unit)

                // Applies the current configuration once before any rotation happens, then
                // subscribes to VR changes.
                update(resources.configuration)

                // The subscription is keyed on this fragment so onDestroyView can remove it.
                engine.uiService.vrModeChanged.subscribe(this) { vrModeON ->
                    if (vrModeON) vrModeON() else vrModeOFF()
                }

                // Resync when the last applied VR mode differs from the service state
                if (vrModeLast && !engine.uiService.vrMode)
                    vrModeOFF()

                uiView.requestFocus()
                (uiView as BackAwareConstraintLayout).onBackPressedListener = {
                    if (engine.uiService.vrMode) {
                        // Records the VR exit before handleBack, which may turn VR off.
                        engine.analyticService.track360VrDisable(false)
                    }
                    handleBack();
                }

                clickOverlayView = uiView.findViewById(ResourceIds.click_overlay)
                // Clicks reach the DAI listener only while the overlay is shown.
                clickOverlayView?.setOnClickListener{
                    if (clickOverlayView?.visibility == View.VISIBLE)
                        externalAdvListener?.onAdvertBreakClickThrough()
                }

                // Gives subscribers the starting configuration, since no onConfigurationChanged
                // call has arrived yet.
                onConfigurationChanged.trigger(resources.configuration)
                return uiView
            }
        }

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        onDestroy.trigger(Unit)
        // Releases the landscape lock only if onCreate took it.
        if (orientationLockNeedsReleasing) {
            OrientationLocker.restore(activity as Activity)
            orientationLockNeedsReleasing = false
        }

        Logger.debug("destroying divaFragment: ${this.hashCode()} with divaEngine: ${engine?.hashCode()}")
        // During a managed fullscreen move the engine is kept; otherwise the engine is closed and
        // the reference dropped.
        if (!fullScreenModeIsSwitching) {
            engine?.divaClose()
            dispose()
        }
        engine?.divaBARBTracking?.clear()
    }

    /**
     * Does nothing when there is no engine or view, or when the fragment is not legit; otherwise
     * it undoes the VR subscription, window flags, components, posted callbacks and listeners set
     * up in onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        engine?.let { engine ->
            view?.let { uiView ->
                if (!legit) {
                    return
                }
                engine.uiService.vrModeChanged.unsubscribe(this)
                if (engine !is DivaEngineMulticam && engine.uiService.playerSize == FULLSCREEN) {
                    restoreOldFlags()
                }
                if (initialized) {
                    uiView.disposeComponents()
                }
                // Drops pending callbacks posted through handlers, so none run against the
                // disposed view.
                handlers.removeCallbacksAndMessages()

                (uiView as BackAwareConstraintLayout).onBackPressedListener = null
                uiView.findViewById<View>(ResourceIds.vr_close_icon)?.setOnClickListener(null)
                onDestroyView.trigger(Unit)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the image client setup in onAttach.
        Http.destroyImageClient()
        onDetach.trigger(Unit)
        engine?.divaBARBTracking?.clear()
    }

    override fun onPause() {
        Logger.debug(".")
        super.onPause()
        isForeground = false
        onPause.trigger(fullScreenModeIsSwitching)
        // Overlay polling stops on every pause.
        stopOverlayPolling()
    }

    override fun onResume() {
        Logger.debug(".")
        super.onResume()
        isForeground = true
        // Captured before clearing, so listeners can tell the resume that ends a fullscreen move
        // from an ordinary one.
        val isManagedFullscreen = fullScreenModeIsSwitching
        fullScreenModeIsSwitching = false
        onResume.trigger(isManagedFullscreen)

        // Starts a BARB session on each resume; onStop ends it.
        engine?.divaBARBTracking?.sessionStart()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        Logger.debug(".")
        super.onStart()
        onStart.trigger(fullScreenModeIsSwitching)
    }

    override fun onStop() {
        Logger.debug(".")
        // Hides the ad click overlay before the fragment stops, so it does not show when the
        // fragment returns.
        clickOverlayView?.visibility = View.GONE
        super.onStop()
        onStop.trigger(fullScreenModeIsSwitching)

        engine?.divaBARBTracking?.sessionEnd()
    }

    override fun onViewCreated(createdView: View, savedInstanceState: Bundle?) {
        Logger.debug(".")
        if (!legit) {
            return
        }
        // playerWrapper was found in onCreateView, so subscribers to onPlayerViewChanged get the
        // wrapper of the current layout.
        onViewCreated.trigger(createdView)

        playerWrapper?.let {
            onPlayerViewChanged.trigger(it)
        }
    }

    /**
     * executePendingTransactions throws if called while the manager is already running a
     * transaction, for example from onCreateView. The pending removal is then posted to the
     * thread's looper and run afterwards.
     */
    internal fun removeFrom() {
        val fm = fragmentManager
        fm?.beginTransaction()?.remove(this)?.commit()
        try {
            fm?.executePendingTransactions()
        } catch (exception: Exception) {
            Handler().post { fm?.executePendingTransactions() }
        }
    }

    /**
     * Only phones are affected: polling stops when the player is not fullscreen or the device is
     * in portrait. For example, a phone in landscape FULLSCREEN keeps polling, and rotating it to
     * portrait stops polling.
     */
    open fun update(configuration: Configuration) {
        engine?.let {
            val portrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            if (Commons.Android.isSmartPhone(activity as Activity)) {
                if (!it.uiService.playerSize.isFullscreen() || portrait) {
                    stopOverlayPolling()
                }
            }
        }
    }

    /**
     * Needs an attached activity and an inflated player wrapper. It releases the orientation lock
     * and returns to the windowed layout unless VR was started from fullscreen.
     */
    open fun vrModeOFF() {
        val activityContext = activity ?: return
        if (playerWrapper != null) {
            engine?.let { engine ->
                vrModeLast = false
                OrientationLocker.restore(activityContext)
                if (!engine.uiService.vrModeLaunchedFromFullscreen) {
                    minimize()
                }
            }
        }
    }

    /**
     * The VR state these two methods last applied; onCreateView compares it with the service to
     * turn VR off if the view was rebuilt after VR ended.
     */
    private var vrModeLast: Boolean = false
    /**
     * Locks landscape and moves the player to fullscreen if it is not fullscreen already.
     */
    open fun vrModeON() {
        val activityContext = activity ?: return
        engine?.let { engine ->
            vrModeLast = true
            OrientationLocker.lock(activityContext, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            if (!engine.uiService.playerSize.isFullscreen()) {
                maximize()
            }
        }
    }

    companion object {
        /**
         * Held statically, so it is shared by all fragments and overwritten by each newInstance
         * call.
         */
        @JvmStatic
        var clearVRlicense: ByteArray? = null

        /**
         * Order matters: legit is set first, the engine is built around this fragment, and
         * initialize runs before the listener hears about the engine. The video component opens
         * last, once every listener is wired.
         */
        @JvmStatic
        fun newInstance(divaParams: DivaConfiguration, listener: DivaDAIListener?): DivaFragment {
            val fragment = DivaFragment()
            fragment.legit = true
            clearVRlicense = divaParams.clearVRlicense
            val engine = DivaEngine(fragment, divaParams, listener)
            fragment.initialize(engine, listener)
            listener?.onDivaEngine(engine)
            listener?.onDivaAdvListenerAvailable(fragment)
            engine.videoComponentOpen()
            Logger.debug("created divaFragment: ${fragment.hashCode()} with divaEngine: ${engine.hashCode()}")
            return fragment
        }

        /**
         * JvmOverloads gives Java callers overloads for the trailing defaults. The parameters go
         * into a DivaConfiguration, with listener placed in the configuration and daiListener
         * passed on as the DAI listener.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(context: Context,
                        embedMode: EmbedMode,
                        settingsUrl: String,
                        videoId: String,
                        accountId: String?,
                        clientTag: String?,
                        settingsError: String,
                        networkError: String,
                        pageMetadata: HashMap<String, String>?,
                        deepLinkType: DeepLinkType = DeepLinkType.RELATIVE,
                        streamId: String? = null,
                        preferredAudioTrackName: String = "",
                        preferredCCTrackName: String = "",
                        bitrate_prefs: BitratePreferences?,
                        throughNielsen: Boolean = false,
                        enableVr: Boolean = false,
                        language: String?,
                        clearVRmode: ClearVRmode = ClearVRmode.DISABLE,
                        clearVRlicense: ByteArray? = null,
                        daiImaAdTagParameters: Map<String, String> = emptyMap(),
                        highlightsMode: HighlightsMode = HighlightsMode.NONE,
                        listener: DivaListener?,daiListener: DivaDAIListener? = null): DivaFragment {
            return newInstance(DivaConfiguration(
                context,
                embedMode,
                settingsUrl,
                videoId,
                accountId,
                clientTag,
                settingsError,
                networkError,
                pageMetadata,
                deepLinkType,
                streamId,
                preferredAudioTrackName,
                preferredCCTrackName,
                bitrate_prefs,
                throughNielsen,
                enableVr,
                language,
                clearVRmode,
                clearVRlicense,
                daiImaAdTagParameters,
                highlightsMode,
                listener
            ),daiListener)
        }
    }
}
