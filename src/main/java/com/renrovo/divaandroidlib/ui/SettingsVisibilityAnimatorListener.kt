/*
 * Animation end hook for showing or hiding the settings view.
 */
package com.renrovo.divaandroidlib.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class SettingsVisibilityAnimatorListener(
        private val visible: Boolean,
        private val settingsView: SettingsView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        // Only the hide animation ends by setting GONE, which removes the view from layout and
        // input; alpha is then set to 0.88 while the view is hidden.
        if (!visible) {
            settingsView.visibility = View.GONE
            settingsView.alpha = 0.88f
        }
    }
}
