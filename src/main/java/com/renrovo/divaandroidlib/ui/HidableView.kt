/*
 * Fades a view in and out according to desiredState, optionally hiding it again after a timeout.
 * Assigning a new desiredState cancels any pending hide timer and starts the matching alpha
 * animation. For visible, it also schedules the switch back to hidden. The shared animator
 * listener makes the view VISIBLE as an animation starts and GONE when a fade-out ends.
 */
package com.renrovo.divaandroidlib.ui

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.renrovo.divaandroidlib.utils.DivaHandlers
import kotlin.properties.Delegates

internal class HidableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {

    enum class State {
        initial,
        visible,
        hidden
    }


    internal val handlers = DivaHandlers()

    /**
     * Assigning the current state again does nothing, so setting visible while already visible
     * does not restart the timer; with autohideTimeout 3000 the view turns hidden three seconds
     * after becoming visible unless the state changes first.
     */
    var desiredState: State by Delegates.observable(State.initial) { _, oldState, newState ->
        if (oldState != newState) {
            handlers.removeCallbacksAndMessages()
            when (newState) {
                State.visible -> {
                    show()
                    if (autohideTimeout > 0)
                        handlers.main.postDelayed({
                            desiredState = State.hidden
                        }, autohideTimeout.toLong())
                }
                State.hidden -> {
                    hide()
                }
                else -> {}
            }
        }
    }

    /**
     * Delay in milliseconds before an automatic hide; zero or a negative value disables it.
     */
    var autohideTimeout: Int = 0

    internal fun hide() {
        animate().setListener(listener).alpha(0.toFloat()).setDuration(600)

    }

    internal fun show() {
        animate().setListener(listener).alpha(1.toFloat()).setDuration(300)
    }

    private val listener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {
        }

        override fun onAnimationEnd(animation: Animator?) {
            // Only a nearly transparent view is removed from layout, so this applies after the
            // fade-out from hide and not after the fade-in from show.
            if (alpha < 0.1) {
                visibility = View.GONE
            }
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationStart(animation: Animator?) {
            visibility = View.VISIBLE
        }

    }

    override fun dispose() {
        super.dispose()
        handlers.dispose()
    }
}
