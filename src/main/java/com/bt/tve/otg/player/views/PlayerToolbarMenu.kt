/*
 * Adds share, in-player alerts and subtitles items to the base player menu and routes item taps to
 * MenuCallbacks. The share item's visibility is derived from two inputs, whether sharing is
 * enabled and whether a cast session is active. Any change to it or to inPlayerAlertsVisible
 * re-runs refreshMenu, which only logs while the menu is cast-only. Cast availability changes
 * update those inputs first, then the base class refreshes the cast button. The alerts item keeps
 * its own on/off state, toggled by taps and shown through its icon.
 */
package com.bt.tve.otg.player.views

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.cast.ChromecastManager.CastAvailability
import app.share.ShareActionHelper

class PlayerToolbarMenu(private val playerToolBar: Toolbar, private val callbacks: BasePlayerMenu.MenuCallbacks?) : BasePlayerMenu(playerToolBar, callbacks) {

    private var sharingEnabled = false
    private var castSessionActive = false
    /**
     * Derived value, true only when sharing is enabled and no cast session is active; setting it
     * refreshes the whole menu.
     */
    private var shareItemVisible = false
        set(visible) {
            field = visible
            refreshMenu()
        }

    var inPlayerAlertsVisible = false
        set(visible) {
            field = visible
            refreshMenu()
        }

    /**
     * Looked up once after the base init has inflated the menu; the non-null type makes a missing
     * item fail at construction.
     */
    private val alertsItem: MenuItem = playerToolBar.menu.findItem(R.id.in_player_alerts)

    /**
     * Wraps the share item; its handleMenuItem decides whether a tap is consumed before the
     * generic share path runs.
     */
    val shareHelper = ShareActionHelper(playerToolBar.menu.findItem(R.id.share_item))

    /**
     * Shown while the content has subtitles, checked while they are on.
     */
    private val subtitlesItem: MenuItem? = playerToolBar.menu.findItem(R.id.subtitles_item)

    /**
     * Starts on; only taps and setAlertsOn change it, and the icon is only set once setAlertsOn is
     * first called.
     */
    var alertsOn: Boolean = true
        private set

    /**
     * Runs after the base init and after the item fields above are initialised, so taps always
     * find shareHelper and alertsItem set.
     */
    init {
        setMenuClickListener(createMenuClickListener())
    }

    fun createMenuClickListener(): Toolbar.OnMenuItemClickListener {
        return Toolbar.OnMenuItemClickListener { item ->
            Log.d(tag, "Menu item selected: ${item.title}")
            // Each known item returns true to mark the tap handled; any other id, such as the cast
            // item, returns false.
            when (item.itemId) {
                // Unlike the other items, the HD control leaves the overflow menu as it is.
                R.id.hd_control -> {
                    callbacks?.onHdControlClicked()
                    return@OnMenuItemClickListener true
                }
                R.id.info -> {
                    hideOverflowMenu("info selected")
                    callbacks?.onInfoClicked()
                    return@OnMenuItemClickListener true
                }
                R.id.pip -> {
                    hideOverflowMenu("pip selected")
                    callbacks?.onPipClicked()
                    return@OnMenuItemClickListener true
                }
                R.id.share_item -> {
                    hideOverflowMenu("share selected")
                    // When the helper handles the item itself, the generic share and
                    // onShareClicked are both skipped.
                    if (!shareHelper.handleMenuItem(item)) {
                        shareHelper.share(playerToolBar.context)
                        callbacks?.onShareClicked()
                    }
                    return@OnMenuItemClickListener true
                }
                R.id.in_player_alerts -> {
                    // The state is flipped here; setAlertsOn writes the same value back while
                    // swapping the icon, then the callbacks receive the new state.
                    alertsOn = !alertsOn
                    setAlertsOn(alertsOn)
                    callbacks?.onInPlayerAlertsToggled(alertsOn)
                    return@OnMenuItemClickListener true
                }
                else -> {
                    Log.d(tag, "Unknown item selected: ${item.title}")
                    return@OnMenuItemClickListener false
                }
            }
        }
    }

    /**
     * Example: while casting is active, enabling sharing keeps the share item hidden; it shows
     * once a later UNAVAILABLE or AVAILABLE state arrives.
     */
    fun setSharingEnabled(enabled: Boolean) {
        Log.d(tag, "enabling sharing menu: $enabled")
        sharingEnabled = enabled
        shareItemVisible = sharingEnabled && !castSessionActive
    }

    /**
     * While cast-only nothing is changed, so items hidden by disableMenu stay hidden until
     * exitCastMode clears the flag.
     */
    override fun refreshMenu() {
        if (isCastOnly) {
            Log.d(tag, "Not refreshing menu, showing cast icon only")
        } else {
            if (Log.enabled()) {
                Log.d(tag, "Refreshing menu, share: $shareItemVisible | info: $isInfoEnabled | pip: $isPipEnabled | hd: $isHdControlEnabled | inPlayerAlerts: $inPlayerAlertsVisible")
            }
            shareHelper.setVisible(shareItemVisible)
            alertsItem.isVisible = inPlayerAlertsVisible
            super.refreshMenu()

        }
    }

    override fun disableMenu() {
        super.disableMenu()
        shareHelper.setVisible(false)
    }

    /**
     * Null states are ignored entirely, so unlike the base class the cast button is not refreshed
     * for them. Any other state keeps the share state and still reaches the base handler. Setting
     * shareItemVisible refreshes the menu before the cast button is refreshed.
     */
    override fun onCastAvailabilityChanged(state: CastAvailability?) {
        if (state != null) {
            when (state) {
                CastAvailability.READY, CastAvailability.CONNECTING, CastAvailability.CONNECTED -> {
                    Log.d(tag, "Cast state ${state.name} - hiding share menu item")
                    castSessionActive = true
                    shareItemVisible = false
                }
                CastAvailability.UNAVAILABLE, CastAvailability.AVAILABLE -> {
                    Log.d(tag, "Cast state ${state.name} - ${if (sharingEnabled) " showing share menu item" else " not showing share menu item"}")
                    castSessionActive = false
                    shareItemVisible = sharingEnabled
                }
                else -> {
                }
            }
            super.onCastAvailabilityChanged(state)
        }
    }

    /**
     * The side menu (Watch Together, PlayerSideMenu) is left out of the build, so there is no
     * button to show or hide: the request is only logged.
     */
    fun setSideMenuEnabled(enabled: Boolean, fromWhere: String) {
        Log.d(tag, "side menu button enabled: $enabled ($fromWhere)")
    }

    /**
     * Null-safe because the menu may have no subtitles item, in which case these calls do nothing.
     */
    fun setSubtitlesAvailable(available: Boolean) {
        subtitlesItem?.isVisible = available
    }

    fun setSubtitlesOn(on: Boolean) {
        subtitlesItem?.isChecked = on
    }

    /**
     * Searches the toolbar's view hierarchy by the menu id and returns null when no such view is
     * present.
     */
    fun getHdControlView(): View? {
        return playerToolBar.findViewById(R.id.hd_control)
    }

    fun getInPlayerAlertsView(): View? {
        return playerToolBar.findViewById(R.id.in_player_alerts)
    }

    /**
     * Updates state and icon without notifying the callbacks, so only the tap path reports a
     * change.
     */
    fun setAlertsOn(on: Boolean) {
        alertsOn = on
        alertsItem.icon = if (on) {
            ContextCompat.getDrawable(playerToolBar.context, R.drawable.ic_alert_on)
        } else {
            ContextCompat.getDrawable(playerToolBar.context, R.drawable.ic_alert_off)
        }
    }

}
