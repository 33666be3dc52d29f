/*
 * Intro launch action: reports the Watch Together selection, then starts entering Watch Together
 * through the side menu.
 */
package com.bt.tve.otg.player.views

import com.bt.tv.common.reporting.Log

internal class LaunchClickAction(private val sideMenu: PlayerSideMenu) : () -> Unit {

    override fun invoke() {
        Log.d(sideMenu.TAG, "Executing launch click watch together intro")
        sideMenu.reportSideMenuItem("Watch Together")
        sideMenu.onWatchTogetherEnter()
    }
}
