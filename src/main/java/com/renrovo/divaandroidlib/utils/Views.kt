/*
 * Hides, shows, fades, colours and slides views. Some changes apply at once on the caller's
 * thread, and others are posted to DivaHandlers.main and run later. hide and show set alpha
 * immediately, but their visibility change arrives through a post. The slide helpers share one
 * pattern: set the start alpha and offset, animate to the end values, and on hide set GONE and
 * restore alpha when the animation ends.
 */
package com.renrovo.divaandroidlib.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View

object Views {

    @JvmStatic
    fun hide(view: View?, alphaOnly: Boolean = false) {
        if (view == null)
            return
        view.alpha = 0f
        if (!alphaOnly)
            visibilityManage(view, false)
    }

    @JvmStatic
    fun show(view: View?, alphaOnly: Boolean = false) {
        if (view == null)
            return
        view.alpha = 1f
        if (!alphaOnly)
            visibilityManage(view, true)
    }

    @JvmStatic
    fun visibilityManage(view: View?, visible: Boolean) {
        if (view == null)
            return
        val visibility = if (visible) View.VISIBLE else View.GONE

        // Because this is posted, the visibility change lands after the caller returns, so it can
        // follow an alpha change that was made synchronously.
        DivaHandlers.main.post {
            view.visibility = visibility
        }
    }

    @Suppress("PropertyName")
    object Animation {

        @JvmStatic
        fun colors(wracker: Any?, start: Int, end: Int, duration: Long, palindrome: Boolean = false) {
            (wracker as? View)?.let {
                // Animates the backgroundColor property from start towards end, with end first
                // passed through Misc.getColorWithAlpha at 0.8f.
                val anim = ObjectAnimator.ofObject(it, "backgroundColor", ArgbEvaluator(), start, Misc.getColorWithAlpha(end, 0.8f))
                if (palindrome) {
                    // One repeat in REVERSE mode plays forward and then back, so the view ends on
                    // the start colour.
                    anim.repeatCount = 1
                    anim.repeatMode = ObjectAnimator.REVERSE
                }
                anim.duration = duration
                anim.start()
            }
        }

        @JvmStatic
        @Throws(Exception::class)
        fun hide(view: View?, duration: Long = 100L, handler: () -> Unit) {
            if (view == null)
                return
            // withEndAction fires only when the fade finishes, not if it is cancelled, so handler
            // may never run.
            view.animate().alpha(0f).setDuration(duration).withEndAction {
                handler()
            }
        }

        @JvmStatic
        fun show(view: View?, duration: Long = 400L, handler: () -> Unit) {
            if (view == null)
                return
            view.animate().alpha(1f).setDuration(duration).withEndAction {
                handler()
            }
        }

        @JvmStatic
        fun hide(view: View?, duration: Long = 100L) {
            if (view == null)
                return
            // This posted variant takes no callback, and the fade starts only when the handler
            // runs the post.
            DivaHandlers.main.post {
                view.animate().alpha(0f).setDuration(duration)
            }
        }

        @JvmStatic
        fun show(view: View?, duration: Long = 400L) {
            if (view == null)
                return
            DivaHandlers.main.post {
                view.animate().alpha(1f).setDuration(duration)
            }
        }

        @JvmStatic
        fun visibilitySlideLeftAndRight(context: Context, wracker: Any?, visible: Boolean, animated: Boolean, duration: Long = 200L) {
            (wracker as? View)?.let {
                if (animated) {
                    // portion of display metrics to be used as max animation displacement
                    val k = 3
                    // alpha value to be used when visibility is true
                    val maxAlpha = 0.88f

                    it.alpha = if (visible) 0f else maxAlpha
                    if (visible)
                        it.visibility = View.VISIBLE // setting visible at startup

                    // displacement is extracted as portion of screen height, default value 200px
                    val displacement = context.resources?.displayMetrics?.heightPixels?.div(k) ?: 200

                    if (visible) // setting on start its translation
                        // A positive X offset makes the view enter from the right and slide back
                        // to 0. Hiding moves it out to the right while it fades.
                        it.translationX = displacement.toFloat()

                    // Only the animation is posted, while the start alpha, offset and VISIBLE
                    // state above are applied immediately.
                    DivaHandlers.main.post {
                        // applying animation
                        it.animate().translationX(if (visible) 0f else displacement.toFloat()).alpha(if (visible) maxAlpha else 0f).setDuration(duration)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    if (!visible) {
                                        it.visibility = View.GONE // setting gone only at hide time and on clean hide
                                        it.alpha = maxAlpha //reset alpha after hiding the view
                                    }
                                }
                            })
                    }
                }
                else {
                    // Without animation, alpha is set to 0.88 in both cases, so a later animated
                    // hide starts from the same value.
                    it.alpha = 0.88f
                    it.visibility = if (!visible) View.GONE else View.VISIBLE
                }
            }
        }

        @JvmStatic
        fun visibilitySlideUpAndDown(context: Context, wracker: Any?, visible: Boolean, animated: Boolean, duration: Long = 200L) {
            (wracker as? View)?.let {
                if (animated) {
                    // portion of display metrics to be used as max animation displacement
                    val k = 3
                    // alpha value to be used when visibility is true
                    val maxAlpha = 0.88f

                    it.alpha = if (visible) 0f else maxAlpha
                    if (visible)
                        it.visibility = View.VISIBLE // setting visible at startup

                    // displacement is extracted as portion of screen height, default value 200px
                    val displacement = context.resources?.displayMetrics?.heightPixels?.div(k) ?: 200

                    if (visible) // setting on start its translation
                        // A positive Y offset places the view lower, so it rises into place.
                        it.translationY = displacement.toFloat()

                    // applying animation
                    it.animate().translationY(if (visible) 0f else displacement.toFloat()).alpha(if (visible) maxAlpha else 0f).setDuration(duration)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                if (!visible) {
                                    it.visibility = View.GONE // setting gone only at hide time and on clean hide
                                    it.alpha = maxAlpha //reset alpha after hiding the view
                                }
                            }
                        })
                }
                else {
                    it.alpha = 0.88f
                    it.visibility = if (!visible) View.GONE else View.VISIBLE
                }
            }
        }
    }
}
