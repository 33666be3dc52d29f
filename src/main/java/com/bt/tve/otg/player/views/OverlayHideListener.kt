/*
 * Ends the prompt's fade-out by clearing the animator listener, moving the prompt offscreen and
 * dropping both stored prompt states.
 */
package com.bt.tve.otg.player.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class OverlayHideListener(private val prompt: BetterExperiencePrompt) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        prompt.animate().setListener(null)
        prompt.positionOffscreen()
        prompt.promptState = null
        prompt.ultimateInfo = null
    }
}
