package com.veltavo.player.cast.button

import android.content.Context
import android.view.Menu
import androidx.annotation.IdRes
import androidx.mediarouter.app.MediaRouteButton

/**
 * Puts the Cast route picker on a standalone MediaRouteButton or on a menu item given by resource
 * id.
 */
interface CastButtonHandler {
    fun setupCastButtonView(mediaRouteButton: MediaRouteButton)
    fun setupCastMenuButton(context: Context, menu: Menu, @IdRes menuItemResId: Int)
}
