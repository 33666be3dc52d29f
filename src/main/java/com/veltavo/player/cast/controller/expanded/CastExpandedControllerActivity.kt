/*
 * Provides the full-screen Cast controller screen by extending the Cast framework's expanded
 * controller and adding an options menu with a media route button.
 */
package com.veltavo.player.cast.controller.expanded

import android.view.Menu
import com.veltavo.player.cast.chromecast.R
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

/**
 * CastExpandedControllerActivity shows controls when playing on RemoteDevice.
 */
class CastExpandedControllerActivity : ExpandedControllerActivity() {
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.cast_menu, menu)
        // Binds the inflated item to the Cast media route button so the user can pick a device.
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item)
        // Returning true makes the menu display.
        return true
    }
}
