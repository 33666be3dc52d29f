/*
 * Drives the professional player's on-screen overlay: it shows and hides the header, footer and
 * background, schedules auto-hide, reports analytics for the HD and info actions, and forwards
 * taps through its own gesture listener. setupPlayerDebug subscribes to ProPlayerViewModel events
 * that fill shared state (alertActive, hideDelayMs2, playerState, returnToGameCta), which
 * showPlayerOverlay and the slide methods read later. One main-thread Handler runs both the
 * delayed return-CTA hide and the posted playback callbacks from OverlayVisibilityListener.
 * destroy unregisters that listener and clears every pending handler message.
 */
package com.bt.tve.otg.player.views

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider

import app.analytics.AnalyticsEvent
import app.content.LiveStreamPlayable
import app.content.VodPlayable
import app.error.AnalyticsEvents
import app.playback.PictureInPictureHelper
import app.playback.PlayerType
import app.player.overlay.HdMenuManager

import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tv.commonplayer.PlayerManager
import com.bt.tve.otg.player.views.inplayeralerts.InPlayerAlertToolTip
import com.bt.tve.otg.widgets.ToolbarTitleView

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ProPlayerOverlay(
  private val proPlayerView: View,
  private val proPlayerFragment: ProPlayerFragment
) : BasePlayerView(proPlayerFragment) {

  private val overlayListener: OverlayVisibilityListener
  private val mainHandler: Handler
  /**
   * Delay before the return CTA auto-hides; starts at 60000 ms and is replaced by each live
   * playable's dismissReturnMillis.
   */
  private var hideDelayMs2: Long = 60000

  private var toolbarTitleView: ToolbarTitleView? = null

  private val gestureListener = ProPlayerGestureListener()

  private var returnToGameCta: View? = null
  /**
   * -1f means no start position has been recorded yet; slideCtaAway records the CTA's first Y
   * here.
   */
  private var slideStartY         = -1f
  /**
   * Kept so a newer CTA hide can cancel the one still pending.
   */
  private var ctaHideRunnable: Runnable? = null
  /**
   * Holds the live playable's durationSeconds and is later passed as the offset of
   * EpisodeInfoOverlay.
   */
  private var playerState = 0
  private var alertActive = false
  private var alertToolTip: InPlayerAlertToolTip? = null
  private var playPauseSeekView: PlayPauseSeekView? = null


  init {
    logTag = ProPlayerOverlay::class.java.simpleName

    overlayListener = OverlayVisibilityListener()
    // Bound to the main looper, so posted runnables touch views on the UI thread.
    mainHandler = Handler(Looper.getMainLooper())

    initViews(proPlayerView)

    // Initialise the toolbar title
    toolbarTitleView = proPlayerView.findViewById(R.id.player_title)
    toolbarTitleView?.visibility = View.VISIBLE
    // Paired with removeListener in destroy.
    PlayerManager.addListener(overlayListener)
  }

  /**
   * Only ever turns the PiP menu item on, and only when the fragment is attached to an activity
   * that supports PiP.
   */
  private fun enterFullscreenIfNeeded() {
    val activity = proPlayerFragment.activity
    if (activity != null && PictureInPictureHelper.isPipSupported(activity)) {
      playerMenu.isPipEnabled = true
    }
  }


  override fun setSeriesOverlayVisible(isVisible: Boolean) {
    super.setSeriesOverlayVisible(isVisible)

    if (player == null) {
      Log.w(logTag, "Ignoring onPictureInPictureModeChanged as fragment has gone")
      return
    }
  }

  override fun showHdOverlay() {
    // Anything that is not a VodPlayable is reported as linear.
    if (player.playable is VodPlayable) {
      reportPlayOverlayEvent(AnalyticsEvent.PLAY_OVERLAY_HD_VOD)
    } else {
      reportPlayOverlayEvent(AnalyticsEvent.PLAY_OVERLAY_HD_LINEAR)
    }
    hdOverlayManager.showHdMenu()
  }

  override fun showInfo() {
    if (player.playable is VodPlayable) {
      reportPlayOverlayEvent(AnalyticsEvent.PLAY_OVERLAY_INFO_VOD)
    } else {
      reportPlayOverlayEvent(AnalyticsEvent.PLAY_OVERLAY_INFO_LINEAR)
    }
    // Auto-hide is cancelled and other overlays hidden before the fragment's playable is bound and
    // info shown.
    cancelAutoHide()
    hideOverlays()
    playerController.bindData(proPlayerFragment.playable)
    playerController.showInfo()
  }

  override fun destroy() {
    PlayerManager.removeListener(overlayListener)
    // A null token removes every pending callback, including the CTA hide and posted playback
    // updates.
    mainHandler.removeCallbacksAndMessages(null)
    super.destroy()
  }

  override fun setupViews(proPlayerView: View) {
    closePlayerButton.setOnClickListener {
      onBackLinkClicked(it)
    }
    enterFullscreenIfNeeded()
  }

  override fun showHeaderFooter(): Boolean {
    headerParent.visibility = View.VISIBLE
    playerBackground.visibility = View.VISIBLE
    notifyOverlayShown()
    showHeaderFooterBackgrounds()
    // Each show restarts the auto-hide timer.
    scheduleAutoHide()
    return true
  }

  override fun hideHeaderFooter(): Boolean {
    // While the overflow menu is open the overlay stays visible, but the call still reports the
    // event as consumed.
    if (playerMenu.isOverflowMenuShowing) {
      Log.d(logTag, "Not hiding header footer, menu overflow shown")
      return true // Yes, we consumed
    }
    headerParent.visibility = View.GONE
    playerBackground.visibility = View.GONE
    hideOverlaysIfAllowed()
    hideMediaBackground()
    hideTooltip()
    return true // Yes, we consumed it
  }

  override fun setupHdControl(noVideoTracks: Boolean) {
    // A new HdMenuManager is built only when the flag is true; otherwise the existing
    // hdOverlayManager is kept.
    if (noVideoTracks) {
      hdOverlayManager = HdMenuManager(playerMenu.getHdControlView() as TextView?, this, player)
    }
  }

  override fun setupPlayerDebug(rootView: View?) {
    super.setupPlayerDebug(rootView)

    val vm = ViewModelProvider(proPlayerFragment).get(ProPlayerViewModel::class.java)

    vm.authEvents.observe(proPlayerFragment.viewLifecycleOwner) {
      (it as? LiveStreamPlayable)?.let {
        alertActive = it.isInPlayerAlertsEnabled
        hideDelayMs2 = it.dismissReturnMillis
        playerState = it.durationSeconds

        alertToolTip?.bindViewModel(alertActive, proPlayerFragment, proPlayerFragment)
      }
    }

    vm.playerEvents.observe(proPlayerFragment.viewLifecycleOwner) {
      // VOD content swaps playerController for an EpisodeInfoOverlay and enables the info menu
      // item.
      if (it?.content is VodPlayable) {
        val poc = EpisodeInfoOverlay(proPlayerView, this, player)
        poc.setOffset(playerState)
        poc.hideInfo(false)
        playerController = poc
        playerMenu.isInfoEnabled = true
      }

      // The return to game CTA is only set up when a numeric code is present
      if (it?.numericCode != null) {
        playPauseSeekView = rootView?.findViewById<PlayPauseSeekView>(R.id.play_pause_view)
        rootView?.let { rv ->
          rv.findViewById<AppCompatTextView>(R.id.previous_match)?.let { ctrlBtn ->
            returnToGameCta = ctrlBtn
            ctrlBtn.setOnClickListener {
              // Clicking asks the view model to return to the previous match and hides the CTA at
              // once.
              vm.returnToPreviousMatch()
              ctrlBtn.visibility = View.GONE
            }
          }
        }
      }
      else {
        // Without a numeric code the CTA reference is dropped, so the slide methods and
        // showPlayerOverlay skip it.
        returnToGameCta = null
      }
    }

    vm.switchState.observe(proPlayerFragment.viewLifecycleOwner) {
      Log.d(logTag, "switch player observed for $it")
      // During a switch to or from an in-player alert, taps are ignored and the header and footer
      // hidden; enablePlayerGestures in showPlayerOverlay turns taps back on.
      if (it == PlayerType.SWITCHING_TO_IN_PLAYER_ALERT || it == PlayerType.SWITCHING_FROM_IN_PLAYER_ALERT) {
        disablePlayerGestures()
        hideHeaderFooter()
      }
    }

    vm.inPlayerAlertsEnabled.observe(proPlayerFragment.viewLifecycleOwner) {
      playerMenu.setAlertsOn(it)
    }

    // onPlayerAlertsChanged casts this field back to ProPlayerViewModel, so it depends on this
    // assignment.
    viewModel = vm
    alertToolTip = proPlayerView.findViewById(R.id.in_player_alerts_tooltip)
  }

  fun slideCtaToStart() {
    // Nothing to undo if the CTA was never slid away.
    if (slideStartY == -1f) return
    returnToGameCta?.let {
      // Moves the CTA back to its recorded Y, e.g. start 800 and current 500 gives a 300 px slide
      // down.
      val slideBy = slideStartY - it.y
      it.animate()?.translationYBy(slideBy)?.setDuration(250)?.start()
    }
  }

  fun slideCtaAway() {
    returnToGameCta?.let {
      // Recorded only once, so later slides measure from the original position, not a shifted one.
      if (slideStartY == -1f) {
        slideStartY = it.y
      }

      playPauseSeekView?.let { ppsv ->
        val ppsvY = ppsv.y
        val ppsvHalfHeight = ppsv.height / 2
        // Shifts the CTA up by the play/pause view's Y, measured from the recorded start, so
        // repeated calls without a slide back do not accumulate.
        it.animate()?.translationYBy(slideStartY - ppsvY - it.y)?.setDuration(250)?.start()
      }
    }
  }

  override fun onHdMenuDismiss() {
    scheduleAutoHide()
    // The HD control stops taking clicks for a short time after its menu closes.
    playerMenu.getHdControlView()?.let { disableClicksTemporarily(it) }
  }

  fun hidePlayerOverlay() {
    // Only stops the auto-hide timer; views stay as they are.
    cancelAutoHide()
  }

  override fun setOverlays(visible: Boolean): Task<Boolean> {
    // The CTA moves out of the way when the overlay shows and back when it hides; the result is an
    // already-completed Task.
    return if (visible) {
      slideCtaAway()
      Tasks.forResult(showHeaderFooter())
    } else {
      slideCtaToStart()
      Tasks.forResult(hideHeaderFooter())
    }
  }

  fun disablePlayerGestures() {
    Log.d(logTag, "Disabling player gestures")
    gestureListener.disableGestures()
  }

  fun enablePlayerGestures() {
    Log.d(logTag, "Enabling player gestures")
    gestureListener.enableGestures()
  }

  override fun createTapListener(): PlayerGestureListener {
    return gestureListener
  }

  fun showPlayerOverlay(hdControlEnabled: Boolean) {
    // The same flag both enables the HD menu item and decides whether setupHdControl builds a new
    // manager.
    playerMenu.isHdControlEnabled = hdControlEnabled
    setupHdControl(hdControlEnabled)

    playerMenu.setSharingEnabled(canShare())

    alertToolTip?.let { tip ->
      playerMenu.inPlayerAlertsVisible = alertActive
      val playerMenuIconPos = IntArray(2)
      playerMenu.getInPlayerAlertsView()?.getLocationOnScreen(playerMenuIconPos)
      tip.setAlertIcon(playerMenu.getInPlayerAlertsView())
    }
    returnToGameCta?.let { cta ->
      cta.visibility = View.VISIBLE
      // Hides the return CTA after hideDelayMs2, which starts at 60000 ms and is replaced by the
      // live playable's dismissReturnMillis. Each call replaces the earlier pending callback,
      // and destroy clears them all.
      ctaHideRunnable?.let { mainHandler.removeCallbacks(it) }
      val hideCta = Runnable {
        Log.d(logTag, "Auto hiding return to previous game cta")
        cta.visibility = View.GONE
      }
      ctaHideRunnable = hideCta
      mainHandler.postDelayed(hideCta, hideDelayMs2)
    }

    // Re-enables taps that a player switch may have disabled.
    enablePlayerGestures()
  }

  override fun onPipModeChanged(inPictureInPictureMode: Boolean) {
    // On both entering and leaving PiP the header, footer and CTA are hidden.
    hideHeaderFooter()
    returnToGameCta?.visibility = View.GONE
  }

  override fun isOverlaysVisible(): Task<Boolean> {
    slideCtaToStart()
    return Tasks.forResult(hideHeaderFooter())
  }

  fun reportPlayOverlayEvent(event: AnalyticsEvent) {
    // Reports against the current player's playable, with the trailing flag false.
    AnalyticsEvents.trackPlayerEvent(event, player.playable, false)
  }

  fun setToolbarTitle(title: String) {
    toolbarTitleView?.setTitle(title, null, true)
  }

  override fun onPlayerAlertsChanged(alertsEnabled: Boolean) {
    // Using the alerts item restarts the auto-hide countdown.
    scheduleAutoHide()
    Log.d(logTag, "In player alerts menu item clicked")
    (viewModel as ProPlayerViewModel).setInPlayerAlertsEnabled(alertsEnabled)
  }

  override fun hideOverlaysAndNotify(isInMultiWindowMode: Boolean) {
    // Multi-window changes are ignored once the player is gone.
    if (player == null) {
      Log.w(logTag, "Ignoring onMultiWindowModeChanged as fragment has gone")
      return
    }
    hideHeaderFooter()
  }

  private fun onBackLinkClicked(v: View) {
    // The HD control is stopped before exit when its overlay is showing.
    if (isHdOverlayShown) {
      stopHdControl()
    }
    proPlayerFragment.requestExit(true, "UI back link", true)
  }

  inner class OverlayVisibilityListener: PlayerManager.PlayerManagerListener() {
    /**
     * True from buffering start until buffering end.
     */
    var overlayVisible = true

    override fun onBufferingBegin() {
      overlayVisible = true
    }

    override fun onBufferingEnd() {
      overlayVisible = false
    }

    override fun onMediaPlaying() {
      // Posted to the main handler so auto-hide and placeholder updates run on the UI thread;
      // destroy drops any still pending.
      mainHandler.post {
        scheduleAutoHide()
        setPlaceholderAndLoading(proPlayerFragment.wallpaperImage, false)
      }
    }

    /**
     * A resume is handled exactly like playback starting.
     */
    override fun onMediaResume() = onMediaPlaying()
  }

  inner class ProPlayerGestureListener : PlayerGestureListener() {
    override fun onTouchEnd() {
      // Nothing to do on touch end
    }

    override fun onSingleTap() {
      // Taps pass to the overlay state manager only while enabled; a missing manager is logged and
      // the tap dropped.
      if (gesturesEnabled) {
        viewModel.overlayStateManager?.requestToHandleSingleTap() ?: run {
          Log.w(logTag, "overlay state manager is null, can't requestHandleSingleTap")
        }
      } else {
        Log.d(logTag, "Gestures disabled, ignoring single tap")
      }
    }

    /**
     * Scrolling and the base gesture check are both reported as off for this overlay.
     */
    override fun canScroll(): Boolean {
      return false
    }

    override fun isGestureEnabled(): Boolean {
      return false
    }
  }

}
