/*
 * Plays a linear channel or event inside PlayerActivity, taking the content from a pending
 * playback that launch registers and whose integer key the arguments bundle carries. A state
 * machine in playerState gates playback: onCreateView sets AWAITING_LOCATION, onLocationReady
 * moves it to PREPARED once, startPlayer2 requests playback and sets START, the listener sets
 * PLAYING and requestExit sets RELEASE. playerListener2 receives player callbacks and turns them
 * into status strings posted to the view model and into overlay changes. On errors and release it
 * shows an error, exits or finishes the activity. The overlay controller is the base class's
 * pipController cast to PlayerOverlayView.
 */
package com.bt.tve.otg.player.views

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.content.TVChannel
import app.content.EventPlayable
import app.content.PlaybackRequestBuilder
import app.error.AppError
import app.error.ErrorHandler2
import app.menu.AssetLauncher
import app.playable.BaseContent
import app.playable.Playable
import app.playable.PlaybackAsset
import app.playable.PlaybackItem
import app.playback.PlaybackController
import app.playback.PlaybackLauncher
import app.playback.PlayerFactory
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.PlayerActivity
import com.bt.tve.otg.TVEApplication
import com.lanlaza.nexplayerengine.BTNexVideoView

class LinearPlayerFragment : BasePlayerFragment() {
	
	/**
	 * Lifecycle stages of playback; isPlayerActive treats every stage except EMPTY and RELEASE as
	 * active.
	 */
	enum class PlayerState {
		EMPTY, AWAITING_LOCATION, PREPARED, START, PLAYING, RELEASE
	}
	
	/**
	 * Starts EMPTY and stays so when onCreateView returns no view, which makes isPlayerActive
	 * false so startPlayer2 skips the launch.
	 */
	private var playerState = PlayerState.EMPTY
	/**
	 * Content being played; set by startPlayer or updatePlayable, and replaced by a TVChannel when
	 * an ad event reports EVENT content with channel info.
	 */
	private var currentPlayable: BaseContent? = null
	/**
	 * Set once by onLocationReady; later location events are ignored, so PREPARED is entered from
	 * there only once.
	 */
	private var locationReady = false
	private var fullScreenOverlayContainer: View? = null
	/**
	 * Provider auth from the launch data; when present, startPlayer2 requests playback with it
	 * instead of a built playback item.
	 */
	private var playbackAuth: PlaybackAsset? = null
	
	override fun getPlayable(): Playable? = currentPlayable
	
	/**
	 * The one listener handed to PlayerFactory in initPlayer; its callbacks read and change this
	 * fragment's state.
	 */
	val playerListener2 = object : PlaybackController.PlayerListener {
		
		override fun onMediaStarted(playable: Playable) {
			Log.d(LOG_TAG6, "onMediaEnded for $playable")
			updatePlayerState(R.string.player_state_stopped)
			requestExit(false, "Media ended", true)
		}
		
		override fun onReleased() {
			Log.d(LOG_TAG6, "onReleased")
			// After this, a later requestExit takes its no-player branch and finishes the activity
			// instead of releasing again.
			player = null
			finishPlayerActivity()
		}
		
		override fun onPlaybackReady() {
		
		}
		
		override fun onPlaybackFinished() {
			updatePlayerState(R.string.player_state_paused)
		}
		
		override fun onMediaFailed(playable: Playable, errorResponse: AppError) {
			Log.d(LOG_TAG6, "onError for $playable with $errorResponse")
			updatePlayerState(R.string.player_state_error)
			// Through this fragment's override, this also shows the playback loading overlay
			// before the error is reported.
			removeBandwidthListener()
			val activity = activity
			if (activity != null) {
				if (activity is PlayerActivity) {
					// Without PiP support, an activity already exiting or finishing gets an exit
					// instead of an error dialog; with PiP support the error is always shown.
					if (!isPipSupported) {
						when {
							activity.isPlayerExiting || activity.isFinishing -> {
								requestExit(
									false,
									"Error: ${errorResponse.errorCode}",
									true
								)
							}
							else -> {
								activity.showError(errorResponse)
							}
						}
					} else {
						activity.showError(errorResponse)
					}
				} else {
					Log.w(LOG_TAG6, "Can't report error, not PlayerActivity")
				}
			} else {
				Log.w(LOG_TAG6, "Player activity already ended - no need to report error")
			}
		}
		
		override fun onMediaRequested(playbackAuth: PlaybackAsset) {
			Log.d(LOG_TAG6, "onMediaPlaying for ${playbackAuth.channel}")
			// Only this callback sets PLAYING; the state changes before the status is posted and
			// loading is hidden.
			playerState = PlayerState.PLAYING
			updatePlayerState(R.string.player_state_playing)
			clearBuffering()
			playerOverlayController?.hideLoading()
		}
		
		override fun onMediaPaused(playable: Playable) {
			Log.d(LOG_TAG6, "onMediaBuffering for $playable")
			updatePlayerState(R.string.player_state_buffering)
			// Shows the loading overlay through onPlaybackStopped, then starts buffering with
			// false, unlike the true passed when playback is first requested.
			onPlaybackStopped()
			onBufferingStarted(false)
		}
		
		override fun onMediaResumed(playable: Playable) {
			Log.d(LOG_TAG6, "onMediaReady for $playable")
			updatePlayerState(R.string.player_state_ready)
			clearBuffering()
			// The overlay refresh needs the player's HD support, so it is skipped while player is
			// null.
			player?.let {
				playerOverlayController?.updateOverlayForPlayback(
					currentPlayable,
					it.supportsHD(),
					viewModel.overlayStateManager
				)
			}
		}
		
		override fun onPositionChanged(position: Int) {
		}
		
		override fun onMediaLoaded(playbackAuth: PlaybackAsset) {
		}
		
		override fun onMediaProgress(playable: Playable, position: Int) {
		}
		
		override fun onMediaTimeUpdated(playable: Playable, timeMillis: Long) {
		}
		
		override fun onMediaAdEvent(playbackAuth: PlaybackAsset, contentType: Playable.ContentType) {
			// Event content with channel info becomes the current TVChannel before the auth is
			// published to the view model.
			createChannelPlayable(contentType, playbackAuth.tvChannel)
			viewModel.publishAuth(playbackAuth)
		}
		
		/**
		 * Update the status of the player
		 *
		 * @param stringId resource ID of the status message for the player state.
		 */
		private fun updatePlayerState(stringId: Int) {
			// After detach the context is null and the status is only logged, not posted.
			val context = context
			if (context != null) {
				val message = context.getString(stringId)
				playbackUrl = message
				viewModel.postStatus(message)
			} else {
				Log.w(LOG_TAG6, "Fragment is already detached - cannot updatePlayerState")
			}
		}
	}
	
	/**
	 * Needs viewLifecycleOwner, so it runs from onViewCreated; without a learn_more view nothing
	 * is observed.
	 */
	fun bindLearnMore(view: View) {
		view.findViewById<DaiLearnMore>(R.id.learn_more)?.let {
			it.observeViewModel(viewModel, viewLifecycleOwner)
			viewModel.daiStatus.observe(viewLifecycleOwner) { dai ->
				view.findViewById<View>(R.id.dai_active_indicator).let { indicator ->
					if (dai == PlaybackAsset.DaiStatus.DAI_ACTIVE) {
						indicator?.visibility = View.VISIBLE
						// The learn-more view gets the player's name only while DAI is active;
						// with no player it gets null.
						it.daiUserAgent = player?.playerName
						Log.d(LOG_TAG6, "DAI status: ACTIVE")
					} else {
						indicator?.visibility = View.GONE
					}
				}
			}
		}
	}
	
	override fun getPlaybackState(): PlaybackItem.Placement {
		return PlaybackItem.Placement.FEATURE
	}
	
	override fun isLive(): Boolean = false
	
	override fun isLinearPlayer(): Boolean {
		return true
	}
	
	override fun onPlaybackStopped() {
		playerOverlayController?.showLoading()
	}
	
	/**
	 * Back handling: a shown series overlay is hidden and consumes the press, else the overlay
	 * state manager may consume it; false leaves the press to the caller.
	 */
	override fun canResume(): Boolean {
		return when {
			playerOverlayController?.isSeriesOverlayShown == true -> {
				playerOverlayController?.hideSeriesOverlay(true)
				true
			}
			viewModel.overlayStateManager?.requestHandleBackPress() == true -> true
			else -> false
		}
	}
	
	override fun restoreState(bundle: Bundle): Boolean {
		return false
	}
	
	/**
	 * Null until onCreateView inflates the layout; startPlayer2 does nothing while it is null.
	 */
	val playerOverlayController: PlayerOverlayView?
		get() = pipController as PlayerOverlayView?
	
	/**
	 * Update the player state from information in the arguments bundle
	 */
	fun updatePlayable() {
		reportConsumedDetails()
		val newPlayable = loadPlayableFromArguments()
		// Switches only when a playable is already set and a different one arrives; the first
		// playable comes through startPlayer, and a null or equal one changes nothing.
		if (currentPlayable != null && newPlayable != null) {
			if (currentPlayable != newPlayable) {
				viewModel.restartWithNewChannel()
				// PREPARED skips the location wait, so startPlayer2 goes straight to requesting
				// playback unless a mobile streaming warning is shown.
				playerState = PlayerState.PREPARED
				currentPlayable = newPlayable
				startPlayer2()
			}
		}
	}
	
	/**
	 * Load the Linear Playable from the arguments bundle, or return null
	 */
	private fun loadPlayableFromArguments(): BaseContent? {
		val arguments = arguments
		var newPlayable: BaseContent? = null
		if (arguments != null) {
			// Takes the builder that launch registered under this key; a missing key reads as 0.
			val launchData = PlaybackLauncher.takePendingPlayback(arguments.getInt("PARAM_PLAYER_DATA"))
			if (launchData != null) {
				// The launch event is posted even when its asset turns out null.
				viewModel.postPlayerEvent(launchData)
				newPlayable = launchData.asset
				if (newPlayable != null) {
					// Auth is stored only with a non-null asset, so a failed load keeps the
					// previous auth.
					playbackAuth = launchData.provider
				} else {
					Log.e(LOG_TAG6, "Retrieved channel is null, returning null")
				}
				if (newPlayable == null) {
					Log.e(LOG_TAG6, "player data unexpectedly null")
				}
			} else {
				Log.e(LOG_TAG6, "player data unexpectedly null")
			}
		}
		// Also reached after the other null cases, so those log twice.
		if (newPlayable == null) {
			Log.e(LOG_TAG6, "Attempt to load channels with no arguments")
		}
		return newPlayable
	}
	
	
	/**
	 * Connect the player, based on the current context
	 */
	private fun startPlayer2() {
		// Needs the overlay; a missing player is created only when needsPlayerInit is set, and
		// clearing the flag limits that to once per reloadContent.
		when {
			playerOverlayController == null -> {
				Log.w(LOG_TAG6, "Ignoring call to start player with no overlays")
				return
			}
			player == null -> {
				if (!needsPlayerInit) {
					Log.w(LOG_TAG6, "Ignoring call to start player with no mediaplayer")
					return
				}
				initPlayer(videoView)
				needsPlayerInit = false
			}
		}
		// A shown mobile streaming warning stops the launch here; this method does not retry it.
		if (showMobileStreamingWarningIfNeeded()) return
		// Once streaming is allowed, onLocationReady marks the location ready, moves to PREPARED and
		// calls back into this method. locationReady makes that happen only once, so the two
		// methods cannot loop.
		if (playerState == PlayerState.AWAITING_LOCATION && isStreamingAllowed) {
			onLocationReady()
		} else {
			if (isPlayerActive) {
				when (val playable = currentPlayable) {
					is TVChannel -> playerOverlayController?.updateContent(playable)
					is EventPlayable -> playerOverlayController?.showProgram(playable)
				}
				// Example: straight after onCreateView the state is AWAITING_LOCATION; with
				// streaming not yet allowed the content is shown but this branch only logs and
				// waits for onLocationReady.
				if (playerState != PlayerState.AWAITING_LOCATION) {
					onBufferingStarted(true)
					// Stored auth takes priority over a playback item built from currentPlayable.
					playbackAuth?.apply { player!!.requestPlaybackWithAuth(this) }
						?: player!!.requestPlayback(currentPlayable?.toPlaybackItem())
					playerState = PlayerState.START
				} else {
					Log.d(LOG_TAG6, "Waiting for location before starting playback")
				}
			} else {
				Log.e(LOG_TAG6, "Fragment Not ready, -- Skip Player Launch. State is $playerState")
			}
		}
	}
	
	private fun createChannelPlayable(contentType: Playable.ContentType, providerChannel: PlaybackAsset.Channel?) {
		// Only EVENT content with channel info is replaced by a TVChannel built from that info.
		if (contentType == Playable.ContentType.EVENT && providerChannel != null) {
			val playable = TVChannel(providerChannel)
			currentPlayable = playable
			playerOverlayController?.updateContent(playable)
		}
	}
	
	private val isPlayerActive: Boolean
		get() = when (playerState) {
			PlayerState.START, PlayerState.PLAYING, PlayerState.PREPARED, PlayerState.AWAITING_LOCATION -> true
			else -> false
		}
	
	private fun initPlayer(videoView: View?) {
		// The factory may return null, leaving player and the debug controller unchanged.
		PlayerFactory.createLifecyclePlayer(videoView, viewModel, viewLifecycleOwner, playerListener2)?.let {
			player = it
			playerOverlayController?.playerDebug?.playerController = it
		}
	}
	
	/**
	 * Switch to the playable from the arguments bundle and start it
	 */
	override fun startPlayer() {
		// Equal content is ignored so the running stream is not restarted; unlike updatePlayable,
		// playerState is left as it is.
		loadPlayableFromArguments()?.let {
			when (it) {
				currentPlayable -> {
					Log.w(LOG_TAG6, "Ignoring request to change to same linearPlayable $it")
					return
				}
				else -> {
					Log.d(LOG_TAG6, "Setting linearPlayable to $it")
					currentPlayable = it
					startPlayer2()
				}
			}
		} ?: run {
			Log.w(LOG_TAG6, "Ignoring request to change to null linearPlayable")
		}
	}
	
	override fun removeBandwidthListener() {
		super.removeBandwidthListener()
		// Without an overlay only an error is logged.
		playerOverlayController?.showPlaybackLoadingOverlay() ?: Log.e(tag, "getLinearOverlayController() is null in onError")
	}
	
	override fun onLocationReady() {
		// Guards run in order: a repeat call, an abandoned player and missing content each only
		// log; otherwise the state moves to PREPARED and playback starts.
		when {
			locationReady -> {
				Log.v(LOG_TAG6, "Ignoring locationReady event after play start")
			}
			(playerState == PlayerState.RELEASE || isRemoving || isDetached) -> {
				Log.w(LOG_TAG6, "Ignoring location update after player has been abandoned")
			}
			currentPlayable == null -> {
				Log.w(LOG_TAG6, "current channel is null in onLocationReady: player was probably created in portrait mode")
			}
			else -> {
				locationReady = true
				playerState = PlayerState.PREPARED
				startPlayer2()
			}
		}
	}
	
	override fun onMultiWindowEntered() {
		super.onMultiWindowEntered()
		Log.d(LOG_TAG6, "LPF - onMultiWindowModeEnter")
		playerOverlayController?.hideOverlaysAndNotify(true)
	}
	
	override fun onMultiWindowExited() {
		super.onMultiWindowExited()
		Log.d(LOG_TAG6, "LPF - onMultiWindowModeExit")
		playerOverlayController?.hideOverlaysAndNotify(false)
	}
	
	override fun onPipEnter() {
		super.onPipEnter()
		Log.d(LOG_TAG6, "LPF - onPictureInPictureModeEnter")
		sSessionActive = false
	}
	
	override fun releasePlayer() {
		playerOverlayController?.clearPlayerMenu()
	}
	
	override fun resetPlayerState() {
		// Casting exits the local player and finishes the activity.
		requestExit(false, "Switching to cast", true)
	}
	
	/**
	 * Close the player
	 */
	override fun requestExit(pipDisabled: Boolean, trigger: String, finishActivity: Boolean) {
		// The base exit runs first; here the activity is finished only when there is no player,
		// while the listener's onReleased also finishes it.
		super.requestExit(pipDisabled, trigger, finishActivity)
		Log.v(LOG_TAG6, "Exiting Linear player due to : $trigger with player:$player" )
		if (player != null) {
			player!!.release()
			playerState = PlayerState.RELEASE
		} else {
			finishPlayerActivity()
		}
	}
	
	override fun reloadContent() {
		Log.d(LOG_TAG6, "Restarting player")
		// Lets startPlayer2 create a new player if player is null.
		needsPlayerInit = true
		startPlayer2()
	}
	
	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		playerOverlayController?.also {
			it.updatePipAndInfoControls()
			it.checkSideMenuButtonVisibility()
		}
	}
	
	/*
	 *
	 ************************************************************ Main lifecycle methods ******************************************************
	 *
	 *
	 */
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		Log.d(LOG_TAG6, "onCreateView")
		val activity = activity
		if (activity != null) {
			if (activity is PlayerActivity) {
				// In portrait outside multi-window no view or overlay controller is made here, so
				// state stays EMPTY and later starts are ignored.
				if (TVEApplication.getInstance().isPortrait && !activity.isInMultiWindowMode) {
					Log.d(LOG_TAG6, "onCreateView ignored in portrait orientation. mPlayer is $player")
					return null
				}
				// The video surface comes from the activity layout, not from this fragment's view.
				videoView = activity.findViewById<BTNexVideoView>(R.id.videoview)
				val view = inflater.inflate(R.layout.fragment_linear, container, false)
				if (view != null) {
					pipController = PlayerOverlayView(view, this)
					fullScreenOverlayContainer = view.findViewById(R.id.full_screen_overlay_container)
					// AWAITING_LOCATION is set only when the layout inflated, holding playback
					// until onLocationReady reports the location.
					playerState = PlayerState.AWAITING_LOCATION
				}
				return view
			} else {
				Log.d(LOG_TAG6, "onCreateView ignored as not player activity")
				return null
			}
		} else {
			Log.d(LOG_TAG6, "onCreateView ignored as null activity")
			return null
		}
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The player is created as soon as the view exists; playback itself still waits in
		// startPlayer2 for location.
		initPlayer(videoView)
		bindLearnMore(view)
	}
	
	companion object {
		
		private val LOG_TAG6 = LinearPlayerFragment::class.java.simpleName
		
		fun tryLaunchExternal(playerData: PlaybackRequestBuilder): Boolean {
			// Catch-up EventPlayables check CATCHUP overrides; anything else, including non-event
			// assets, checks LINEAR.
			val playType = when ((playerData.asset as? EventPlayable)?.isCatchUp) {
				true -> AssetLauncher.PlaybackType.CATCHUP
				else -> AssetLauncher.PlaybackType.LINEAR
			}
			// Returns true when an override error was shown, so launch skips the player.
			return AssetLauncher.checkDeviceOverrides(playType)?.let {
				// A device override applies: show its error instead of launching the player.
				ErrorHandler2.showSimple(it)
				true
			} ?: false
		}
		
		
		fun launch(playerData: PlaybackRequestBuilder) {
			if (!tryLaunchExternal(playerData)) {
				val args = Bundle()
				// register stores the builder and returns the integer key that
				// loadPlayableFromArguments later redeems.
				args.putInt("PARAM_PLAYER_DATA", PlaybackLauncher.register(playerData))
				PlayerActivity.showLinearPlayer(args, playerData.getStream())
			}
		}
		
		/**
		 * Used to launch player. Can be called before an
		 * instance of this fragment is attached.
		 *
		 * @param playerData         The player data to be used to start the player activity
		 */
		@JvmStatic
		fun launchPlayer(
			playerData: PlaybackRequestBuilder
		) {
			// Static entry point for Java callers that defers to launch.
			launch(playerData)
		}
	}
}
