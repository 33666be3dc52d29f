/*
 * Fallback for a missing intro container: logs the skipped item's intro and returns false, so the
 * show attempt reports failure.
 */
package com.bt.tve.otg.player.views

import com.bt.tv.common.reporting.Log
import features.SideMenuItem

internal class ContainerMissingResult(
    private val sideMenu: PlayerSideMenu,
    private val type: SideMenuItem
) : () -> Boolean {

    override fun invoke(): Boolean {
        Log.d(sideMenu.TAG, "Container is null, not showing ${type.name} intro")
        return false
    }
}
