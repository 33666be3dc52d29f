/*
 * At fade-out end, dismisses the overlay and notifies the side menu listener only if asked to,
 * then detaches all listeners from the animation.
 */
package com.bt.tve.otg.player.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class OverlayAnimationListener constructor(
    private val dismissOverlay: Boolean,
    private val sideMenu: PlayerSideMenu
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (dismissOverlay) {
            sideMenu.dismissOverlay()
            sideMenu.sideMenuListener?.onSideMenuDismissed()
        }
        animation.removeAllListeners()
    }
}
