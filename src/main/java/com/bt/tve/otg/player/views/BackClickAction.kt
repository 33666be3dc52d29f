/*
 * Logs and dismisses the side menu overlay when invoked as the intro's back action.
 */
package com.bt.tve.otg.player.views

import com.bt.tv.common.reporting.Log

internal class BackClickAction(private val sideMenu: PlayerSideMenu) : () -> Unit {

    override fun invoke() {
        Log.d(sideMenu.TAG, "Executing back click watch together intro")
        sideMenu.dismissOverlay()
    }

}
