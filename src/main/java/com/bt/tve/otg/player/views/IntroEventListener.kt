/*
 * Turns intro back and launch events into BackClickAction or LaunchClickAction, queued on the side
 * menu through runOverlayAction.
 */
package com.bt.tve.otg.player.views

import intro.IntroScreenEventListener

internal class IntroEventListener(
    private val sideMenu: PlayerSideMenu
) : IntroScreenEventListener {

    override fun onBack() {
        sideMenu.runOverlayAction(BackClickAction(sideMenu))
    }

    override fun onLaunch() {
        sideMenu.runOverlayAction(LaunchClickAction(sideMenu))
    }
}
