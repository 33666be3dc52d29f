/*
 * Side menu overlay drawn over the player, offering Enhanced Player and Watch Together items. bind
 * connects it to a PlayerViewModel: playback auth events and side menu data decide which items are
 * covered as unavailable and compute watchTogetherState, and an IntroOverlayStateCallback routes
 * the overlay manager's show, hide and intro requests back here. Item clicks pass through
 * guardLiveEdge, which can ask a pro player user to confirm returning to live first. Watch
 * Together clicks branch on watchTogetherState into the intro, direct entry or an error dialog.
 * Show and hide fade the background, parent and tooltip together over 300 ms.
 */
package com.bt.tve.otg.player.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import playback.EnhancedPlayerItem
import playback.PlaybackAuth
import playback.SideMenuAuth
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tv.commonplayer.PlayerPositions
import com.bt.tve.otg.login.LoginRepository
import media.PlaybackEvent
import features.FeatureSupport
import features.SideMenuItem
import viewmodel.PlayerViewModel
import watchtogether.WatchTogetherState
import analytics.Analytics
import analytics.ReportingEvent
import analytics.Tracker
import analytics.TrackingEvents
import errors.ErrorDialogs
import errors.ErrorListener
import errors.ErrorResponse
import errors.Reporting
import errors.ReportingSource
import config.Config
import utils.DeviceVersion
import utils.Preferences
import java.util.Locale

class PlayerSideMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerSideMenuBase(
    context, attrs, defStyleAttr
), View.OnClickListener {

    /**
     * Taken from side menu auth when it has an enhanced player; the enhanced item click does
     * nothing while this is null.
     */
    @JvmField
    var enhancedPlayerItem: EnhancedPlayerItem? = null

    /**
     * Disabled covers over each menu item, captured in bindMenuItem; while visible, a click on
     * them opens the not-available dialog instead of the item action.
     */
    private var watchTogetherOverlay: View? = null
    private var enhancedOverlay: View? = null

    /**
     * Container that IntroOverlayStateCallback puts the intro fragment into; it stays null if
     * inflation had no context.
     */
    @JvmField
    var introHolder: FrameLayout? = null

    /**
     * Read by onWatchTogetherClicked; recomputed for each PlaybackAuth that has the side menu
     * available, and also written as a side effect of isWatchTogetherSupported.
     */
    private var watchTogetherState: WatchTogetherState = WatchTogetherState.NOT_ACTIVE

    /**
     * Values of PlaybackAuth.watchTogetherStatus() handled in setupWatchTogetherState; any other
     * value leaves the state as it was.
     */
    private val statusMangoOrFta = 1
    private val statusActive = 2
    private val statusOff = 0

    /**
     * Set in bind when the view model is a ProPlayerViewModel; only then can guardLiveEdge show
     * its prompt.
     */
    private var isProPlayerMenu: Boolean = false

    private val currentPlayerPosInMs: Int get() = PlayerPositions.currentPositionMs()
    /**
     * Live position minus 18000 ms, narrowed to Int after the Long subtraction; e.g. a live
     * position of 100000 ms gives 82000.
     */
    private val livePlayerPosInMs: Int get() = (PlayerPositions.livePositionMs() - 18000L).toInt()

    /**
     * One instance, registered with the overlay state manager in bind.
     */
    private val introOverlayStateCallback = IntroOverlayStateCallback(this)

    /**
     * Inflating at construction means the overlay views and introHolder exist before bind or any
     * show request.
     */
    init {
        inflateOverlay(context)
    }

    /**
     * The create permission is checked before the status value, so a denied create wins over any
     * status. For statuses 2 and 1 the state changes only when isWatchTogetherSupported passes,
     * and that check itself stores OS_NOT_SUPPORTED or FEATURES_NOT_SUPPORTED when it fails. E.g.
     * status 1, create allowed, supported device, non-FTA login gives MANGO_MODE; status 2 on an
     * old OS gives OS_NOT_SUPPORTED.
     */
    private fun setupWatchTogetherState(status: PlaybackAuth) {
        val auth: SideMenuAuth? = status.sideMenu()
        if (auth != null) {
            // Not allowed to create/enter WT
            if (!auth.canCreateWatchTogether()) {
                Log.d(TAG, "WT session creation not allowed")
                watchTogetherState = WatchTogetherState.NOT_ALLOWED_TO_CREATE
                return
            }

            val wtParam: Int = status.watchTogetherStatus()
            if (wtParam == statusActive) {
                if (isWatchTogetherSupported()) {
                    Log.d(TAG, "WT Feature active")
                    watchTogetherState = WatchTogetherState.AVAILABLE
                }
            } else if (wtParam == statusOff) {
                Log.d(TAG, "WT Feature not active - WATCH_TOGETHER_STATUS_OFF")
                watchTogetherState = WatchTogetherState.NOT_ACTIVE
            } else if (wtParam == statusMangoOrFta) {
                if (isWatchTogetherSupported()) {
                    // Being on the isFta() login maps to FTA_UNAVAILABLE, and not being on it maps
                    // to MANGO_MODE.
                    if (LoginRepository.isFta()) {
                        Log.d(TAG, "WT Feature not active - FTA STREAM")
                        watchTogetherState = WatchTogetherState.FTA_UNAVAILABLE
                    } else {
                        Log.d(TAG, "WT Feature note active - MANGO MODE")
                        watchTogetherState = WatchTogetherState.MANGO_MODE
                    }
                }
            }
        } else {
            // No side menu auth means Watch Together is treated as not active.
            watchTogetherState = WatchTogetherState.NOT_ACTIVE
        }
    }

    /**
     * Fades all three views from opaque to transparent over 300 ms without changing visibility;
     * only with dismissOverlay true does the end listener call dismissOverlay and notify
     * onSideMenuDismissed.
     */
    private fun fadeOutOverlay(dismissOverlay: Boolean) {
        val set = AnimatorSet().apply { duration = 300 }

        val background = ObjectAnimator.ofFloat(overlayBackground, View.ALPHA, 1f, 0f)
        val tooltip = ObjectAnimator.ofFloat(overlayTooltip, View.ALPHA, 1f, 0f)
        val parent = ObjectAnimator.ofFloat(overlayParent, View.ALPHA, 1f, 0f)
        set.playTogether(background, tooltip, parent)

        set.addListener(OverlayAnimationListener(dismissOverlay, this))
        set.start()
    }

    /**
     * Margin that lines the tooltip's centre up with x: the distance from x to the container's
     * right edge, minus the distance from the tooltip's centre to the parent's right edge. E.g.
     * container right 1000, x 700, parent right 900, tooltip right 880, width 40: 300 - (20 + 20)
     * = 260. It reads laid-out positions, so the views must already be measured.
     */
    private fun computeMarginEnd(overlayParent: LinearLayout, overlayTooltip: View, x: Int): Int {
        val parentRightEdge = overlayParent.parent as View
        val parent = parentRightEdge.right - x
        val tooltip = overlayParent.right - overlayTooltip.right
        val rightEdge = tooltip + overlayTooltip.width / 2
        return parent - rightEdge
    }

    /**
     * Animated close that ends in dismissal, unlike hideOverlay which hides at once.
     */
    override fun closeOverlay() {
        fadeOutOverlay(true)
    }

    /**
     * The "fragment_error" config flag defaults to true when unset; only when it is on is a shown
     * error dialog dismissed.
     */
    internal fun dismissFragmentErrorIfNeeded() {
        val enabled = Config.isEnabled("fragment_error", true)
        if (enabled) {
            ErrorDialogs.dismiss()
        }
    }

    /**
     * Hides all three views at once with no animation and closes the not-available dialog if it is
     * showing. When the view is not shown nothing changes and false is returned, which
     * IntroOverlayStateCallback hands back as its Task result.
     */
    override fun hideOverlay(): Boolean {
        if (isShown) {
            overlayBackground?.visibility = View.GONE
            overlayParent?.visibility = View.GONE
            overlayTooltip?.visibility = View.GONE

            val dialog = alertDialog
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }

            return true
        }
        return false
    }

    /**
     * Attaches the layout to this view and keeps references to its parts. Only the background gets
     * this view as click listener here; the menu items get it in bindMenuItem. With a null context
     * nothing is bound and every overlay reference stays null.
     */
    private fun inflateOverlay(context: Context?) {
        if (context != null) {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.player_sidemenu_overlay, this, true)
            view.visibility = View.VISIBLE
            overlayTooltip = view.findViewById(R.id.tooltip_pointer_up)
            overlayParent = view.findViewById(R.id.side_menu_parent)
            overlayBackground = view.findViewById(R.id.side_menu_overlay_bg)
            overlayBackground?.setOnClickListener(this)
            introHolder = view.findViewById(R.id.intro_holder)
            bindMenuItems(view)
        } else {
            Log.e(TAG, "Unable to inflate view, provided context is null")
        }
    }

    /**
     * Not a pure check: on failure it writes the reason into watchTogetherState. The OS check
     * comes first, so an old OS is reported even when features are missing too.
     */
    private fun isWatchTogetherSupported(): Boolean {
        if (!isAndroidVersionSupported()) {
            Log.d(TAG, "WT Feature not active - DEVICE OS VERSION NOT SUPPORTED")
            watchTogetherState = WatchTogetherState.OS_NOT_SUPPORTED
            return false
        }

        if (!FeatureSupport.isSupported()) {
            Log.d(TAG, "WT Feature not active - MIC OR CAMERA FEATURE MISSING")
            watchTogetherState = WatchTogetherState.FEATURES_NOT_SUPPORTED
            return false
        }

        return true
    }

    /**
     * Requires a device version of at least 23.
     */
    private fun isAndroidVersionSupported(): Boolean {
        return DeviceVersion.isAtLeast(23)
    }

    /**
     * Prepares Watch Together on the view model, then asks the overlay state manager to enter it.
     * Each missing piece is only logged, and sideMenuListener.onWatchTogetherEntered is called in
     * every case.
     */
    internal fun onWatchTogetherEnter() {
        playerViewModel?.run {
            prepareWatchTogether()
            val manager: PlayerOverlayStateManager? = overlayStateManager()
            if (manager != null) {
                manager.enterWatchTogether()
            } else {
                Log.w(TAG, "PlayerOverlayStateManager null --> can't onWatchTogetherEnter")
            }
        } ?: run { Log.w(TAG, "PlayerViewModel null --> can't onWatchTogetherEnter") }

        sideMenuListener?.onWatchTogetherEntered()
    }

    /**
     * Both disabled covers are first made visible and then hidden only for items the auth enables,
     * so every call fully resets them. E.g. auth with an enhanced player but no create permission
     * leaves only the Watch Together cover showing.
     */
    private fun applySideMenuAuth(sideMenu: SideMenuAuth) {
        enhancedOverlay?.visibility = View.VISIBLE

        watchTogetherOverlay?.run {
            visibility = View.VISIBLE
        }

        with(sideMenu) {
            if (hasEnhancedPlayer()) {
                this@PlayerSideMenu.enhancedPlayerItem = enhancedPlayerItem()
                enhancedOverlay?.visibility = View.GONE
            }

            if (canCreateWatchTogether()) {
                watchTogetherOverlay?.run {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Reports only once a playable has arrived from playableData; before that the selection is not
     * reported.
     */
    internal fun reportSideMenuItem(item: String) {
        playable?.let {
            Reporting.report(ReportingEvent.SIDE_MENU_ITEM_SELECTED, it, false, ReportingSource.PLAYER_SIDE_MENU, item)
        }
    }

    /**
     * The action runs when the overlay state manager decides, not right away; it is dropped if the
     * view model or manager is missing.
     */
    internal fun runOverlayAction(action: () -> Unit) {
        playerViewModel?.overlayStateManager()?.runAfterOverlay(action)
    }

    /**
     * Fades out without dismissing and hides the background at once, then acts on
     * watchTogetherState. AVAILABLE goes through guardLiveEdge; every unavailable state shows its
     * own error dialog and reports onSideMenuClosed.
     */
    private fun onWatchTogetherClicked() {
        fadeOutOverlay(false)

        overlayBackground?.visibility = View.GONE

        when (watchTogetherState) {
            WatchTogetherState.AVAILABLE -> guardLiveEdge(action = {
                if (Preferences.getInstance().getBoolean("SHOW_SIDE_MENU_INTRO_WATCH_TOGETHER", true)) {
                    val viewModel = playerViewModel
                    val manager = viewModel?.overlayStateManager()
                    // IntroEventListener sends the intro's back and launch events back here as
                    // BackClickAction and LaunchClickAction.
                    manager?.showIntro(SideMenuItem.WATCH_TOGETHER, IntroEventListener(this))
                } else {
                    dismissOverlay()
                    onWatchTogetherEnter()
                }
            })

            WatchTogetherState.MANGO_MODE -> {
                showMangoMode()
                sideMenuListener?.onSideMenuClosed()
            }

            WatchTogetherState.FEATURES_NOT_SUPPORTED -> {
                showFeaturesNotSupported()
                sideMenuListener?.onSideMenuClosed()
            }

            WatchTogetherState.OS_NOT_SUPPORTED -> {
                showOsNotSupported()
                sideMenuListener?.onSideMenuClosed()
            }

            WatchTogetherState.FTA_UNAVAILABLE -> {
                showFtaUnavailable()
                sideMenuListener?.onSideMenuClosed()
            }

            WatchTogetherState.NOT_ACTIVE, WatchTogetherState.NOT_ALLOWED_TO_CREATE -> {
                showNotAvailable()
                sideMenuListener?.onSideMenuClosed()
            }

            else -> {}

        }
    }

    @SuppressLint("CutPasteId")
    private fun bindMenuItem(menuView: View, type: SideMenuItem) {
        val thumb = menuView.findViewById<AppCompatImageView>(R.id.item_thumbnail)
        val title = menuView.findViewById<TextView>(R.id.item_title)
        val desc = menuView.findViewById<TextView>(R.id.item_description)

        var thumbId = 0
        var titleId = 0
        var descId = 0

        when (type) {
            SideMenuItem.ENHANCED_PLAYER -> {
                thumbId = R.drawable.side_menu_enhanced_player_img
                titleId = R.string.side_menu_enhanced_title
                descId = R.string.side_menu_enhanced_content
                enhancedOverlay = menuView.findViewById(R.id.item_disabled_overlay)
                enhancedOverlay?.setOnClickListener { showNotAvailableDialog() }
            }
            SideMenuItem.WATCH_TOGETHER -> {
                thumbId = R.drawable.side_menu_wt_img
                titleId = R.string.side_menu_watch_together_title
                descId = R.string.side_menu_watch_together_content
                watchTogetherOverlay = menuView.findViewById(R.id.item_disabled_overlay)
                watchTogetherOverlay?.setOnClickListener { showNotAvailableDialog() }
            }
            else -> {}
        }

        // The ids chosen above are applied once, after the type branch.
        thumb.setImageResource(thumbId)
        title.setText(titleId)
        desc.setText(descId)
        menuView.setOnClickListener(this)
    }

    /**
     * The message carries the device's SDK_INT for the error report.
     */
    private fun showOsNotSupported() {
        val message = String.format(
            Locale.getDefault(),
            "User trying to launch Watch Together with OS version of : %d Sceenic SDK support from version 23 and above",
            Build.VERSION.SDK_INT
        )
        showErrorDialog(
            ErrorResponse.create("WT006", "Android OS not supported", message, null)
        )
    }

    /**
     * Every path dismisses the overlay and the error dialog. NONE is consumed by returning true;
     * any other action is also passed to the base ErrorListener handling, which decides the
     * result.
     */
    private fun showErrorDialog(err: ErrorResponse?) {
        ErrorDialogs.show(err, object : ErrorListener() {
            override fun onBackPressed(err: ErrorResponse) {
                dismissOverlay()
                ErrorDialogs.dismiss()
            }

            override fun onErrorAction(err: ErrorResponse, action: ErrorResponse.Action): Boolean {
                return when (action) {
                    ErrorResponse.Action.NONE -> {
                        dismissOverlay()
                        ErrorDialogs.dismiss()
                        true
                    }
                    else -> {
                        dismissOverlay()
                        ErrorDialogs.dismiss()
                        super.onErrorAction(err, action)
                    }
                }
            }
        })
    }

    private fun showFeaturesNotSupported() {
        val err = ErrorResponse.create(
            "WT009", "Device not supported",
            "User trying to launch Watch Together with missing either camera or mic feature",
            null
        )
        showErrorDialog(err)
    }

    private fun showFtaUnavailable() {
        showErrorDialog(
            ErrorResponse.create(
                "WT013",
                "Watch Together FTA Mode",
                "Unable to access WT in FTA mode.",
                null
            )
        )
    }

    /**
     * While the dialog is up, canClosePlayer is false. Both the OK button and dismissal set it
     * back and clear alertDialog, so hideOverlay finds no stale dialog. Needs overlayParent's
     * context, else the !! throws.
     */
    private fun showNotAvailableDialog() {
        canClosePlayer = false
        val playerView = overlayParent
        val context = playerView?.context
        alertDialog = AlertDialog.Builder(context!!)
            .setTitle(R.string.currently_not_available)
            .setMessage(R.string.side_menu_item_not_available)
            .setPositiveButton(R.string.ok) { _, _ ->
                canClosePlayer = true
                alertDialog = null
            }
            .setOnDismissListener {
                canClosePlayer = true
                alertDialog = null
            }
            .create()
        alertDialog?.show()
    }

    private fun showMangoMode() {
        showErrorDialog(ErrorResponse.create("WT012", "Watch Together Mango Mode", "", null))
    }

    /**
     * The views become visible at low alpha right away, but the fade-in runs in a post on
     * overlayParent. onSideMenuShown fires before the animation starts, and the result is always
     * true.
     */
    override fun showOverlay(pointerPosAdjusted: Point?): Boolean {
        // Make the overlay visible
        overlayBackground?.visibility = View.VISIBLE
        overlayParent?.visibility = View.VISIBLE
        overlayTooltip?.visibility = View.VISIBLE

        // Set up initial alpha for the fade-in animation
        overlayBackground?.alpha = 0.01f
        overlayParent?.alpha = 0.01f
        overlayTooltip?.alpha = 0.01f

        // Animate in once the view is attached, then position the tooltip
        overlayParent?.post {
            val set = AnimatorSet().apply { duration = 300 }

            val background = ObjectAnimator.ofFloat(overlayBackground, View.ALPHA, 0f, 1f)
            val tooltip = ObjectAnimator.ofFloat(overlayTooltip, View.ALPHA, 0f, 1f)
            val parent = ObjectAnimator.ofFloat(overlayParent, View.ALPHA, 0f, 1f)
            set.playTogether(background, tooltip, parent)

            set.start()

            // Positioning waits for the post because computeMarginEnd reads laid-out right and
            // width values.
            pointerPosAdjusted?.let(::positionTooltip)
        }

        sideMenuListener?.onSideMenuShown()

        return true
    }

    private fun showNotAvailable() {
        showErrorDialog(
            ErrorResponse.create(
                "WT069",
                "Watch Together Not Available",
                "",
                null
            )
        )
    }

    /**
     * x sets the parent's end margin through computeMarginEnd, and y becomes the tooltip's top
     * margin. Reassigning layoutParams is what applies each change. Without a tooltip view neither
     * margin changes.
     */
    private fun positionTooltip(pointerPosAdjusted: Point) {
        val tooltip = overlayTooltip
        if (tooltip != null) {
            val parent: LinearLayout? = overlayParent
            if (parent != null) {
                val params = parent.layoutParams as ViewGroup.MarginLayoutParams
                params.marginEnd = computeMarginEnd(parent, tooltip, pointerPosAdjusted.x)
                parent.layoutParams = params
            }

            tooltip.run {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = pointerPosAdjusted.y
                layoutParams = params
            }
        }
    }

    /**
     * Background clicks close with the fade. Enhanced item clicks are ignored until
     * enhancedPlayerItem is set; after the live-edge guard they close the menu, report, enable
     * enhanced mode, notify the listener with the playable and enhanced info, and track the
     * action. Other ids do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.side_menu_overlay_bg -> closeOverlay()
            R.id.watch_together_item -> onWatchTogetherClicked()
            R.id.enhanced_player_item ->
                enhancedPlayerItem?.let { item ->
                    guardLiveEdge(action = {
                        closeOverlay()
                        reportSideMenuItem("Enhanced Player")
                        playerViewModel?.enableEnhancedPlayer()
                        sideMenuListener?.onEnhancedPlayerSelected(
                            playable,
                            item,
                            playerViewModel?.enhancedPlayerInfo()
                        )

                        Tracker.track(TrackingEvents.Action.ENHANCED_PLAYER)
                    })
                }
        }
    }

    /**
     * Only PlaybackAuth events with the side menu available are used, and sideMenu() must then be
     * non-null. Auth is applied before the Watch Together state is computed from the same event.
     */
    private fun onPlaybackEvent(event: PlaybackEvent) {
        if (event is PlaybackAuth) {
            event.takeIf(PlaybackAuth::isSideMenuAvailable)?.let { status ->
                applySideMenuAuth(status.sideMenu()!!)
                setupWatchTogetherState(status)
            }
        }
    }

    /**
     * Runs action at once when the current position is 0, when this is not the pro menu, or when
     * the offset is at most 60 s. Otherwise the VC520 prompt shows, and action runs only if the
     * user confirms. E.g. live 200000 ms becomes 182000; current 100000 gives an offset of 82000,
     * so a pro menu shows "82 secs offset".
     */
    private fun guardLiveEdge(action: () -> Unit) {
        val currentPosMs = currentPlayerPosInMs
        val offset = livePlayerPosInMs - currentPosMs

        if (Log.enabled()) {
            Log.d(
                TAG,
                "checkAndShowExitWarning: isProPlayerMenu: $isProPlayerMenu | currentPosMs: $currentPosMs | livePosMs: $livePlayerPosInMs | offset $offset"
            )
        }

        if (currentPosMs == 0) {
            Log.w(TAG, "NexPlayer current pos is 0, continuing with requested action")
            action()
        } else {
            if (isProPlayerMenu && offset > 60_000) {
                ErrorDialogs.show(
                    ErrorResponse.create(
                        "VC520",
                        "Customer attempting to return to live edge from side menu",
                        "${offset / 1000} secs offset",
                        null
                    ),
                    object : ErrorListener() {
                        // Declining closes the overlay, records "No" and leaves action unrun.
                        override fun onBackPressed(err: ErrorResponse?) {
                            Log.d(TAG, "'Go Back' pressed in return to live prompt")
                            dismissOverlay()
                            Analytics.track(ReportingEvent.SIDE_MENU_RETURN_TO_LIVE, "No")
                            ErrorDialogs.dismiss()
                            super.onBackPressed(err)
                        }

                        // NONE is the confirm path and BACK reuses onBackPressed; any other action
                        // returns false, leaving it unhandled here.
                        override fun onErrorAction(err: ErrorResponse?, errorAction: ErrorResponse.Action?): Boolean {
                            when (errorAction) {
                                ErrorResponse.Action.NONE -> {
                                    Log.d(TAG, "'Ok' pressed in return to live prompt")
                                    Analytics.track(ReportingEvent.SIDE_MENU_RETURN_TO_LIVE, "Yes")
                                    ErrorDialogs.dismiss()
                                    action()
                                }
                                ErrorResponse.Action.BACK -> {
                                    onBackPressed(err)
                                }
                                else -> return false
                            }

                            return true
                        }
                    })
            } else {
                Log.d(TAG, "Not showing exit warning prompt, within 60 secs of live")
                action()
            }
        }
    }

    /**
     * The LiveData observers are bound to viewLifecycleOwner. playerViewModel and isProPlayerMenu
     * are assigned only after the observers and the overlay callback are registered.
     */
    override fun bind(
        listener: SideMenuListener,
        viewModel: PlayerViewModel,
        viewLifecycleOwner: LifecycleOwner
    ) {
        sideMenuListener = listener
        with(viewModel) {
            playbackEvents().observe(viewLifecycleOwner) { event -> onPlaybackEvent(event) }
            sideMenuData().observe(viewLifecycleOwner) {
                applySideMenuAuth(it)
            }
            playableData().observe(viewLifecycleOwner) {
                playable = it.playable()
            }

            val overlayStateManager = overlayStateManager()

            if (overlayStateManager != null) {
                // The callback is registered against the manager's current state.
                overlayStateManager.registerCallback(overlayStateManager.currentState(), introOverlayStateCallback)
            } else {
                Log.w(TAG, "overlay state manager is null, can't add player side menu listener")
            }

            playerViewModel = this@with
            isProPlayerMenu = playerViewModel is ProPlayerViewModel
        }
    }

    /**
     * Both item views are looked up in the inflated layout and wired to this view's onClick
     * through bindMenuItem.
     */
    private fun bindMenuItems(view: View) {
        bindMenuItem(view.findViewById(R.id.enhanced_player_item), SideMenuItem.ENHANCED_PLAYER)
        bindMenuItem(view.findViewById(R.id.watch_together_item), SideMenuItem.WATCH_TOGETHER)
    }
}
