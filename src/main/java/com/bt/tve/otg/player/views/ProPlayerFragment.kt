/*
 * Runs pro-player playback inside PlayerActivity: launch registers a PlaybackRequestBuilder with
 * PlaybackLauncher and passes only an int key in the arguments, and loadPlayerData later swaps
 * that key back for the request and stores it in the shared playerData. startPlayer must load that
 * data before startPlayback, which binds a player through PlayerFactory and sends it a playback
 * request built from playerData. The player reports back through playerListener, which updates the
 * state text and the ProPlayerOverlay and turns release into finishing the activity.
 * PipCastController listens to PlayerManager between onAttach and onDetach, and keeps PiP
 * play/pause actions and a broadcast receiver in step with playback between onPipEnter and
 * onPipExit.
 */
package com.bt.tve.otg.player.views

import app.analytics.AnalyticsCallbacks
import app.analytics.AnalyticsDispatcher
import app.analytics.AnalyticsEvent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tv.commonplayer.PlayerManager
import com.bt.tve.otg.PlayerActivity
import com.bt.tve.otg.dynamiclink.LinkParams
import com.bt.tve.otg.player.views.inplayeralerts.InPlayerAlerts
import com.bt.tve.otg.util.CalendarHelper
import com.bt.tve.otg.widgets.PlayerTimelineEventTooltip
import com.bt.tve.otg.widgets.PlayerTimelineView
import app.content.CodedPlayable
import app.content.ItemCollection
import app.content.DiscoveryFeedItem
import app.content.ImageRef
import app.content.LiveStreamPlayable
import app.content.PlaybackRequestBuilder
import app.content.VodPlayable
import app.playable.BaseContent
import app.playable.PlaybackAsset
import app.playable.PlaybackItem
import app.playable.Playable
import app.playback.PictureInPictureHelper
import app.playback.PlaybackController
import app.playback.PlaybackLauncher
import app.playback.PlayerEvent
import app.playback.PlayerFactory
import app.error.AnalyticsEvents
import app.error.AppError
import app.dai.PlayerOverlayViewModel

/**
 * The fragment responsible for playback of pro player content.
 */
class ProPlayerFragment : BasePlayerFragment() {

    /**
     * playerData sits in the companion object, so every instance of this class shares one value,
     * and it outlives any single fragment.
     */
    companion object {
        private val TAG = ProPlayerFragment::class.java.simpleName

        private var playerData: PlaybackRequestBuilder? = null

        fun newInstance(): ProPlayerFragment {
            return ProPlayerFragment()
        }

        /**
         * The request itself never goes into the Bundle: PlaybackLauncher.register returns an int
         * key, stored under "PARAM_PLAYER_DATA", and loadPlayerData later reads that same key to
         * take the pending request back.
         */
        fun launch(data: PlaybackRequestBuilder) {
            val args = Bundle()
            val cacheKey = PlaybackLauncher.register(data)
            args.putInt("PARAM_PLAYER_DATA", cacheKey)
            PlayerActivity.showProPlayer(args, data.stream)
        }
    }

    override fun getScreenName(): String {
        return TAG
    }

    /**
     * loadPlayerData must succeed first because it sets playerData, which startPlayback and the
     * timeline reset depend on; both of its failure paths append to msg, so a failed load always
     * ends in finishPlayerActivity.
     */
    override fun startPlayer() {
        val msg = StringBuilder()
        if (loadPlayerData(msg)) {
            Log.d(TAG, "starting player")
            (viewModel as ProPlayerViewModel).resetTimeline()
            val timelineView = fragmentView.findViewById<PlayerTimelineView>(R.id.player_timeline_view)
            timelineView?.observeViewModel(this, timelineListener)
            startPlayback()
        } else if (msg.isNotEmpty()) {
            Log.e(TAG, "Failed to load content!!")
            finishPlayerActivity()
        }
    }

    override fun reloadContent() {
        startPlayback()
    }

    /**
     * playbackStarted is set by startPlayback only after the mobile-streaming warning check
     * passes, so this starts playback at most until that first real start and then ignores later
     * location events.
     */
    override fun onLocationReady() {
        if (playbackStarted) {
            Log.v(TAG, "Ignoring locationReady event after play start")
        } else {
            startPlayback()
        }
    }

    /**
     * Evaluated once, on first read in the alert timeline observer, and then fixed for the
     * fragment's lifetime as the program time truncated to whole seconds.
     */
    private val initialProgramTime by lazy(InitialProgramTimeSupplier)
    private object InitialProgramTimeSupplier : () -> Long {
        override fun invoke(): Long = CalendarHelper.truncateToSeconds(PlayerManager.getProgramTime())
    }

    /**
     * Set once overlays have been auto-requested, so the auto-show happens at most once per
     * fragment instance.
     */
    private var hasInitialOverlayBeenShown = false

    private var playbackStarted = false

    /**
     * Passed to PlayerFactory in bindPlayerController; its callbacks write the state text through
     * updatePlayerState and drive the overlay's loading and buffering indicators.
     */
    private val playerListener = object : PlaybackController.PlayerListener {
        override fun onPlaybackReady() {
            getPipController()?.hideLoading()
            clearBuffering()
        }

        override fun onPositionChanged(position: Int) {}

        override fun onMediaStarted(media: Playable) {
            Log.d(TAG, "onMediaEnded for $media")
            updatePlayerState(R.string.player_state_stopped)
            requestExit(false, "Media ended", true)
        }

        override fun onMediaPaused(media: Playable) {
            Log.d(TAG, "onMediaBuffering for $media")
            updatePlayerState(R.string.player_state_buffering)
            onPlaybackStopped()
            onBufferingStarted(false)
        }

        override fun onMediaRequested(auth: PlaybackAsset) {
            Log.d(TAG, "onMediaPlaying for ${auth.channel}")
            updatePlayerState(R.string.player_state_playing)
            getPipController()?.hideLoading()
            clearBuffering()
            (activity as PlayerActivity?)?.setPlayerState(PlayerActivity.PlayerState.PLAYING, "PPF_onMediaPlaying")
        }

        override fun onMediaResumed(media: Playable) {
            Log.d(TAG, "onMediaReady for $media")
            // onReleased clears player, so a callback arriving after release returns here before
            // player.supportsHD() is reached.
            if (player == null) {
                // Player has already been released
                return;
            }
            updatePlayerState(R.string.player_state_ready)
            clearBuffering()

            getPipController()?.showPlayerOverlay(player.supportsHD());
        }

        // Watched progress is stored only when the current playable is a VodPlayable; for other
        // content the value is dropped.
        override fun onMediaProgress(media: Playable, progress: Int) {
            (getPlayable() as? VodPlayable)?.setWatchedTimeMs(progress)
        }

        override fun onMediaTimeUpdated(media: Playable, position: Long) {}

        override fun onPlaybackFinished() {
            updatePlayerState(R.string.player_state_paused)
        }

        // requestExit calls release() when a player exists, and this callback completes that exit
        // by clearing the reference and finishing the activity.
        override fun onReleased() {
            Log.d(TAG, "onReleased")
            player = null
            finishPlayerActivity()
        }

        // Re-launches the same request builder through LinearPlayerFragment with auth as its
        // provider, and records linearFallback, which isLinearFallback reports.
        override fun onMediaLoaded(auth: PlaybackAsset) {
            Log.d(TAG, "onErrorRestart")
            playerData?.also {
                linearFallback = true
                Log.d(TAG, "calling for linear player fallback launch")
                it.provider = auth
                LinearPlayerFragment.launch(it)
            } ?: Log.d(TAG, "No player data available for fallback")
        }

        override fun onMediaFailed(media: Playable, error: AppError) {
            Log.d(TAG, "onError for $media with $error")
            updatePlayerState(R.string.player_state_error)
            removeBandwidthListener()
            // The activity may already be gone, in which case there is nothing to report to
            val activity = activity
            if (activity == null) {
                Log.w(TAG, "Player activity already ended - no need to report error")
            } else {
                if (activity is PlayerActivity) {
                    // Without PiP support, a locked or finishing activity leaves nowhere to show
                    // an error, so the player exits instead of calling showError.
                    if (!isPipSupported() && (activity.isNavigationLocked() || activity.isFinishing())) {
                        requestExit(false, "onError", false);
                    } else {
                        activity.showError(error)
                    }
                }
            }
        }

        // Playback state and content item on the shared playerData change only when the response
        // type differs from PlayerEvent.UNCHANGED; the asset is published to the view model in
        // every case.
        override fun onMediaAdEvent(auth: PlaybackAsset, contentType: Playable.ContentType) {
            val liveAuth = auth as LiveStreamPlayable
            if (liveAuth.eventPlayResponseType != PlayerEvent.UNCHANGED.value) {
                liveAuth.setPlaybackState(playerData)
                val currentChannel = liveAuth.channel
                playerData?.setContentItem(currentChannel)
            }
            (viewModel as ProPlayerViewModel).publishAuth(auth)
        }

        /**
         * Updates the player state text, if the fragment is still attached.
         */
        private fun updatePlayerState(string: Int) {
            // Fragment.getString throws when the fragment is not attached to a context, so a
            // detached fragment only logs.
            if (context != null) {
                playbackUrl = getString(string)
            } else {
                Log.w(TAG, "Fragment is already detached - cannot updatePlayerState")
            }
        }

    }

    /**
     * Sharing parameters come from the shared playerData, which may still be null if no request
     * has been loaded.
     */
    override fun getLinkParams(): LinkParams {
        return buildSharingLinkParams(playerData)
    }

    override fun getCurrentPlayable(): PlaybackRequestBuilder? {
        return when (PlayerManager.isPaused() || PlayerManager.pause()) {
            true -> {
                Log.d(TAG, "Player paused, providing player data for sharing")
                playerData
            }
            else -> {
                null
            }
        }
    }

    override fun getPlayable(): Playable? {
        return playerData?.content
    }

    override fun releasePlayer() {
        getPipController()?.clearPlayerMenu()
    }

    /**
     * After the base exit, an existing player is released and onReleased finishes the activity;
     * with no player there is no callback to wait for, so the activity is finished here.
     */
    override fun requestExit(immediate: Boolean, reason: String?, normalExit: Boolean) {
        super.requestExit(immediate, reason, normalExit)
        val currentPlayer = player
        if (currentPlayer != null) {
            currentPlayer.release()
        } else {
            finishPlayerActivity()
        }
    }

    fun isLinearFallback(): Boolean {
        return linearFallback
    }

    /**
     * Prepares the player for casting.
     */
    override fun resetPlayerState() {
        // Casting reuses the normal exit path, which releases the local player before the activity
        // finishes.
        requestExit(false, "Prepare for casting", true)
    }


    override fun onMultiWindowEntered() {
        super.onMultiWindowEntered()
        getPipController()?.hideOverlaysAndNotify(true);
    }

    /**
     * Resumes only when PlayerManager reports it is not playing, and logs PLAY_RESUME for the
     * current playable, if any, before resuming.
     */
    override fun onPlayerPrepared() {
        if (!PlayerManager.isPlaying()) {
            Log.d(TAG, "resuming  proplayer")
            getPlayable()?.also {
                AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PLAY_RESUME, it, false)
            }
            PlayerManager.resume()
        }
    }

    override fun onPlaybackStopped() {
        getPipController()?.showLoading()
    }

    /**
     * Falls back to FEATURE when playerData or its kind is null.
     */
    override fun getPlaybackState() = playerData?.kind ?: PlaybackItem.Placement.FEATURE

    /**
     * Pairs with onDetach, so PiP actions follow PlayerManager play/pause state only while the
     * fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        PlayerManager.addListener(pipController2)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        getPipController()?.hideSeriesOverlayAlways()
    }
    override fun onDetach() {
        super.onDetach()
        PlayerManager.removeListener(pipController2)
    }

    /**
     * Set only by the fallback path in onMediaLoaded and never reset here.
     */
    private var linearFallback = false

    /**
     * The PiP broadcast receiver exists only while in PiP; onPipExit unregisters it.
     */
    override fun onPipEnter() {
        super.onPipEnter();
        pipController2.registerPipReceiver()
    }

    override fun onPipExit() {
        super.onPipExit()
        pipController2.unregisterPipReceiver()
    }
    private val pipController2 = PipCastController()
    /**
     * Maps PlayerManager play/pause states onto one PiP action: while paused the action offers
     * play (control type 1, request code 1), while playing it offers pause (control type 2,
     * request code 2), and the receiver matches incoming control types against the same values.
     */
    inner class PipCastController : PlayerManager.PlayerManagerListener() {

        override fun onMediaPause() {
            updatePipAction(R.drawable.ic_cast_play, "PLAY", playControlType, playRequestCode);
        }

        override fun onMediaPlaying() {
            updatePipAction(R.drawable.ic_cast_pause, "PAUSE", pauseControlType, pauseRequestCode);
        }

        override fun onMediaResume() {
            onMediaPlaying();
        }
        // Needs a live, non-finishing activity and a non-null playable; the playable is captured
        // by the receiver for analytics, and a finishing activity or null playable returns without
        // registering or logging.
        fun registerPipReceiver() {
            val activity = activity
            if (activity != null) {
                if (!activity.isFinishing) {
                    val playable = getPlayable() ?: return
                    pipReceiver = object : BroadcastReceiver() {
                        override fun onReceive(context: Context, intent: Intent)
                        {
                            if ("pip_media_control" != intent.getAction())
                            {
                                return;
                            }
                            // A missing extra reads as 0, which matches neither control type, so
                            // the intent is ignored.
                            val controlType = intent.getIntExtra("pip_control_type", 0)

                            if (controlType == playControlType) {
                                AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PIP_RESUME, playable, false)
                                PlayerManager.resume()
                            } else if (controlType == pauseControlType) {
                                AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PIP_PAUSE, playable, false)
                                PlayerManager.pause()
                            }
                        }
                    }
                    activity.registerReceiver(
                        pipReceiver,
                        IntentFilter("pip_media_control"))
                }
            } else {
                Log.e(tag, "Ignoring PiP request as activity is gone")
            }
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver unknown to this
        // activity; that is caught and still counted as unregistered, and the error is logged only
        // when there was no activity or no receiver.
        fun unregisterPipReceiver() {
            val activity = activity
            var unregistered = false
            if (activity != null) {
                if (pipReceiver != null) {
                    try {
                        activity.unregisterReceiver(pipReceiver)
                    } catch (e: IllegalArgumentException) {
                        Log.e(TAG, "Receiver not registered with the current activity.")
                    }
                    unregistered = true;
                }
                pipReceiver = null;
            }
            if (!unregistered) {
                Log.e(tag, "Ignoring PiP request as activity is gone")
            }
        }

        // PiP actions are pushed only for an attached activity on a device where
        // PictureInPictureHelper reports PiP support; otherwise the call just logs.
        fun updatePipAction(iconId: Int, title: String, controlType: Int, requestCode: Int) {
            val activity = activity
            if (activity == null) {
                Log.d(TAG, "Not updating PiP params, activity is null");
                return;
            }

            if (PictureInPictureHelper.isPipSupported(activity)) {
                PictureInPictureHelper.updatePipActions(activity, iconId, requestCode, controlType, title);
            } else {
                Log.d(TAG, "Not updating PiP params, device doesn't support PiP feature");
            }
        }

        private var pipReceiver: BroadcastReceiver? = null
        private val playRequestCode = 1
        private val pauseRequestCode = 2
        private val playControlType = 1
        private val pauseControlType = 2
    }

    override fun getViewModelClass(): Class<out PlayerOverlayViewModel> {
        Log.d(TAG, "providing ProPlayerViewModel class")
        return ProPlayerViewModel::class.java
    }

    /**
     * videoView comes from the activity layout, not the fragment's; fragmentView is inflated only
     * once and reused, but a new ProPlayerOverlay wraps it on every call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d(TAG, "onCreateView")

        super.onCreateView(inflater, container, savedInstanceState)
        videoView = requireActivity().findViewById(R.id.videoview)

        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.fragment_pro_player, container, false)
        }

        pipController = ProPlayerOverlay(fragmentView, this)
        return fragmentView
    }

    /**
     * The overlay is destroyed before super.onDestroy so its teardown runs while the fragment is
     * still in a destroyable state.
     */
    override fun onDestroy() {
        getPipController()?.run {
            destroy()
        }
        super.onDestroy()
    }

    /**
     * All observers use viewLifecycleOwner, so they stop when the view is destroyed, even if the
     * fragment instance is kept.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = viewModel as ProPlayerViewModel

        viewModel.eventComplete.observe(viewLifecycleOwner) { hasEnded ->
            if (hasEnded) {
                Log.d(TAG, "Event ended, exiting player")
                requestExit(false, "Event ended", true)
            }
        }

        view.findViewById<PlayPauseSeekView>(R.id.play_pause_view)?.observeViewModel(viewModel, viewLifecycleOwner)

        viewModel.alertTimeline.observe(viewLifecycleOwner) { eventList ->
            if (eventList.isNotEmpty()) {
                val firstEventTime = eventList.first().timeEpoch
                if (Log.enabled()) {
                    Log.d(TAG, "Received timeline events update" +
                                    " | first event time: $firstEventTime" +
                                    " | initialProgramTime: $initialProgramTime" +
                                    " | hasInitialOverlayBeenShown: $hasInitialOverlayBeenShown")
                }
                // Example: first event time 1000 with initialProgramTime 1200 and no numericCode
                // on playerEvents requests overlays once; a later update skips because the flag is
                // set, and a first event at 1300 never triggers it.
                if (firstEventTime < initialProgramTime && !hasInitialOverlayBeenShown) {
                    val currentsport = viewModel.playerEvents.value?.numericCode
                    if (currentsport == null) {
                        Log.d(TAG, "Requesting to auto show overlays")
                        // The flag is set even when the overlay state manager is null, so the
                        // auto-show is not retried.
                        viewModel.overlayStateManager?.requestToShowOverlays() ?: Log.w(TAG, "overlay state manager is null, can't requestToShowOverlays")
                        hasInitialOverlayBeenShown = true
                        return@observe
                    }
                }

                Log.d(TAG, "Not requesting to auto show overlays")
            }
        }
        (view.findViewById<DaiLearnMore>(R.id.learn_more))?.observeViewModel(viewModel, viewLifecycleOwner)
        (view.findViewById<InPlayerAlerts>(R.id.in_player_alerts))?.bind(this, viewLifecycleOwner)

        // The player is bound after the observers are registered, then pro-player usage is
        // reported to analytics.
        bindPlayerController(videoView)
        AnalyticsDispatcher.onFeatureUsed(AnalyticsCallbacks.Feature.PRO_PLAYER)
    }

    /**
     * Returning early on the warning leaves playbackStarted false, so a later onLocationReady or
     * reloadContent can try again.
     */
    fun startPlayback() {
        // Check the network warning is closed
        if (showMobileStreamingWarningIfNeeded()) {
            return
        }

        // onReleased clears player, so a restart after release binds a fresh one to the same
        // videoView.
        if (player == null)  {
            bindPlayerController(videoView)
        }
        playbackStarted = true

        // Set the toolbar title for this player
        getPipController()?.setToolbarTitle(playerData?.title ?: "")
        // Show the placeholder wallpaper and the spinner
        getPipController()?.setPlaceholderAndLoading(wallpaperImage, true)

        // also runs the block for any content; the content type picks the request. For
        // BaseContent, the start position is numericCode for a CodedPlayable, startOffset for a
        // MediaItem or DiscoveryFeedItem, otherwise null. A VodPlayable uses the builder's own
        // request, and other non-null types make no request.
        playerData?.content.also { csItem ->
            if (csItem is BaseContent) {
                val startPosition = when (playerData?.playable) {
                    is CodedPlayable -> playerData?.numericCode
                    is ItemCollection.MediaItem, is DiscoveryFeedItem -> playerData?.startOffset
                    else -> null
                }

                player.requestPlayback(
                    csItem.toPlaybackItemWith(playerData?.autoPlay, startPosition)
                )
            } else if (csItem is VodPlayable) {
                player.requestPlayback(playerData?.buildPlaybackRequest())
            } else if (csItem == null) {
                Log.e(TAG, "Unable to decide what playback request to make!!")
                requestExit(false, "Code error - not sure what we're trying to play", false)
            }
        }
    }

    /**
     * The placeholder image comes from resolveStream(false) on the loaded request, or is null when
     * nothing has been loaded.
     */
    val wallpaperImage : ImageRef?
        get() {
            if (playerData != null) {
                return playerData?.resolveStream(false)
            } else  {
                Log.e(TAG, "mPlayerData is unexpectedly null inside getWallpaperImage.")
                return null;
            }
        }

    /**
     * When the factory returns null, player and the debug overlay's controller keep their previous
     * values.
     */
    fun bindPlayerController(view: View) {
        PlayerFactory
            .createLifecyclePlayer(view, viewModel as ProPlayerViewModel, viewLifecycleOwner, playerListener)
            ?.also { player = it }
            ?.also {
                getPipController()?.playerDebug?.playerController = it
            }
    }

    /**
     * Check if the event is equal to the one we are currently watching (playerData)
     */
    fun isCurrentAsset(assetId: String): Boolean {
        // False whenever playerData is null, because null never equals a String.
        return playerData?.contentId == assetId
    }

    override fun getPipController(): ProPlayerOverlay? {
        return (pipController as ProPlayerOverlay?)
    }

    /**
     * Back handling goes to the overlay state manager, and this returns its result; false when
     * there is no manager.
     */
    override fun canResume(): Boolean {
        return (viewModel as ProPlayerViewModel).overlayStateManager?.run {
            return requestHandleBackPress()
        } ?: false
    }

    /**
     * Bundle.getInt returns 0 when the key is absent; the pending request is taken from
     * PlaybackLauncher under that key, stored in the shared playerData and posted to the view
     * model.
     */
    fun loadPlayerData(msg: StringBuilder): Boolean {
        if (arguments != null) {
            val key = arguments?.getInt("PARAM_PLAYER_DATA")
            PlaybackLauncher.takePendingPlayback(key!!)?.let { playback ->
                playerData = playback
                (viewModel as ProPlayerViewModel).postPlayerEvent(playback)
            } ?: run {
                msg.append("ProPlayerFragment player data unexpectedly null")
                return false
            }
        } else {
            msg.append("Attempted to load the ProPlayerFragment with invalid cache key ")
            return false
        }
        return true
    }


    override fun allowsLinkSharing(): Boolean = true

    override fun isLive() = false

    override fun restoreState(savedInstanceState: Bundle?) = false

    /**
     * Focusing an event or ending a selection restarts overlay auto-hide, and starting a selection
     * hides the overlay so it does not cover the timeline.
     */
    private val timelineListener = object : PlayerTimelineView.EventSelectionListener {
        override fun onEventFocused(
            event: EventTimeline.TimelineEvent,
            anchorView: PlayerTimelineEventTooltip.TooltipAnchor,
            isFromKeyEvent: Boolean) {
            getPipController()?.scheduleAutoHide()
        }

        override fun onSelectionStarted() {
            getPipController()?.hidePlayerOverlay()
        }

        override fun onSelectionEnded() {
            getPipController()?.scheduleAutoHide()
        }

        override fun onEventHighlightChanged(event: EventTimeline.TimelineEvent, isHighlighted: Boolean) {
            // ignore
        }
    }
}
