/*
 * Drives a player toolbar's menu. On construction it inflates the player menu, wires the cast
 * button to ChromecastManager and subscribes to overlay events, and release() undoes both
 * subscriptions. Setting the info, pip or HD-control flag re-runs refreshMenu(), so item
 * visibility follows the flags and the toolbar is shown again. disableMenu() instead hides those
 * items and marks the menu cast-only until exitCastMode() clears the mark. Cast availability
 * changes refresh the cast button and, on READY, reach the optional MenuCallbacks; subclasses
 * extend refreshMenu, disableMenu and the empty hooks.
 */
package com.bt.tve.otg.player.views

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.cast.ChromecastManager
import com.bt.tve.otg.cast.ChromecastManager.CastAvailability

abstract class BasePlayerMenu(private val toolbar: Toolbar, private val callbacks: MenuCallbacks?) : ChromecastManager.CastAvailabilityListener {

    val tag = "PlayerMenu"

    /**
     * Set only by disableMenu (true) and exitCastMode (false); an overriding refreshMenu can read
     * it to skip work while only the cast icon is shown.
     */
    var isCastOnly: Boolean = false
        private set

    var isInfoEnabled: Boolean = false
        set(value) {
            field = value
            refreshMenu()
        }

    var isPipEnabled: Boolean = false
        set(value) {
            field = value
            refreshMenu()
        }

    var isHdControlEnabled: Boolean = false
        set(value) {
            field = value
            refreshMenu()
        }

    /**
     * Closes the overflow menu whenever BasePlayerView reports that overlays are hidden; kept in a
     * field so release() can remove the same instance.
     */
    private val overlayListener = object : BasePlayerView.OverlayControlListener() {
        override fun onHideOverlays() {
            hideOverflowMenu("onHideOverlay")
        }

    }

    /**
     * registerWithCast passes toolbar.menu to ChromecastManager, so the menu is inflated before
     * that call.
     */
    init {
        toolbar.inflateMenu(R.menu.player_menu)
        registerWithCast()
        BasePlayerView.addOverlayListener(overlayListener)
    }

    /**
     * Each flag maps to one item, and the toolbar itself is made visible, so setting any flag
     * brings back a toolbar hidden by hideToolbar().
     */
    open fun refreshMenu() {
        toolbar.menu.findItem(R.id.info).isVisible = isInfoEnabled
        toolbar.menu.findItem(R.id.pip).isVisible = isPipEnabled
        toolbar.menu.findItem(R.id.hd_control).isVisible = isHdControlEnabled
        showToolbar()
    }

    open fun disableMenu() {
        isCastOnly = true
        toolbar.menu.findItem(R.id.info).isVisible = false
        toolbar.menu.findItem(R.id.pip).isVisible = false
        toolbar.menu.findItem(R.id.hd_control).isVisible = false
        showToolbar()
    }

    fun showToolbar() {
        toolbar.visibility = View.VISIBLE
    }

    fun hideToolbar() {
        toolbar.visibility = View.GONE
    }

    fun setMenuClickListener(listener: Toolbar.OnMenuItemClickListener) {
        toolbar.setOnMenuItemClickListener(listener)
    }

    /**
     * The cast-only mark is cleared before refreshMenu so an override that checks it does its
     * work; because refreshMenu ends with showToolbar, the toolbar ends up visible despite the
     * hideToolbar call just before.
     */
    fun exitCastMode() {
        isCastOnly = false
        hideToolbar()
        refreshMenu()
    }

    fun refreshCastIcon() {
        ChromecastManager.instance.dismissCastChooserDialog(toolbar.menu)
    }

    /**
     * fromWhere only feeds the debug log; the toolbar is asked to close the overflow menu only
     * when it is open.
     */
    fun hideOverflowMenu(fromWhere: String) {
        if (isOverflowMenuShowing) {
            Log.d(tag, "hideOverflowMenu from $fromWhere")
            toolbar.hideOverflowMenu()
        } else {
            Log.d(tag, "call to hideOverflowMenu from $fromWhere, when it's not shown")
        }
    }

    val isOverflowMenuShowing: Boolean
        get() = toolbar.isOverflowMenuShowing

    /**
     * Undoes both registrations made in init; without this the cast manager and BasePlayerView
     * keep calling back into this menu.
     */
    fun release() {
        unregisterFromCast()
        BasePlayerView.removeOverlayListener(overlayListener)
    }

    /***
     * Callbacks
     */
    abstract class MenuCallbacks(val playerFragment: BasePlayerFragment) {
        abstract fun onInfoClicked()
        abstract fun onPipClicked()

        open fun onHdControlClicked() {
        }

        open fun onCastReady() {
        }

        open fun onShareClicked() {
        }

        open fun onInPlayerAlertsToggled(on: Boolean) {
        }
    }

    //CAST

    /**
     * Adds listener on [ChromecastManager] listening for cast's updates / connect / disconnect events.
     */
    fun registerWithCast() {
        ChromecastManager.instance.setupCastButton(toolbar.menu)
        ChromecastManager.instance.addListener(this)
    }

    /**
     * Removes listener from [ChromecastManager]
     */
    fun unregisterFromCast() {
        ChromecastManager.instance.removeListener(this)
    }

    /**
     * The cast button is refreshed for every state, null included; only READY also notifies the
     * callbacks.
     */
    override fun onCastAvailabilityChanged(state: CastAvailability?) {
        if (state != null && CastAvailability.READY == state) {
            Log.d(tag, "Cast state READY")
            callbacks?.onCastReady()
        }
        ChromecastManager.instance.refreshCastButton(toolbar.menu)
    }

    open fun onPlayerStateChanged(playing: Boolean) {
        // do nothing
    }

    open fun onOverlayVisibilityChanged(show: Boolean, fromWhere: String) {
    }

    open fun onMenuVisibilityChanged(show: Boolean) {
    }

    /**
     * Hides the cast item if the menu has one, then stops listening for cast changes, so later
     * availability events no longer refresh the button or reach the callbacks.
     */
    fun hideMediaRouteItem() {
        val toolbarMenu = toolbar.menu
        if (null != toolbarMenu) {
            val mediaRouteItem = toolbarMenu.findItem(R.id.media_route_menu_item)
            mediaRouteItem?.isVisible = false
        }
        unregisterFromCast()
    }

}
