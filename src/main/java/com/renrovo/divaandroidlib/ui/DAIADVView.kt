/*
 * Shows the ad overlay only while the engine's ad service reports an active ad, and gives that
 * service its container view. It also reveals the play/pause control on any touch. initialize
 * wires the ad-state and onUserInteraction subscriptions into disposables, and
 * onInterceptTouchEvent feeds onUserInteraction.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.GestureDetectorListener
import androidx.core.view.GestureDetectorCompat

class DAIADVView : UIView {
    val onUserInteraction = Event<MotionEvent?>()
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    val gestureDetector = GestureDetectorCompat(context, object : GestureDetectorListener() {
        override fun onSingleTapUp(event: MotionEvent): Boolean = false
    })

    override fun initialize(engine: DivaEngine) {
        val playPauseView = findViewById<HidableView>(R.id.play_pause_wrapper)
        val containerAdv = findViewById<ViewGroup>(R.id.imacontent)

        val handlers = DivaHandlers()
        disposables += handlers

        engine.daiService.containerView = containerAdv

        playPauseView.autohideTimeout = 3000

        visibility = if(engine.daiService.adActive) View.VISIBLE else View.GONE

        disposables += engine.daiService.adActiveChange.subscribe {
            if (engine.daiService.adActive) {
                // Cancels a pending delayed hide, so an ad that starts within 800 ms of the
                // previous one ending keeps the view visible.
                handlers.removeCallbacksAndMessages()
                visibility = View.VISIBLE

            } else {
                containerAdv.removeAllViews()
                // Ad views are cleared at once, but the overlay itself is hidden only after an 800
                // ms delay.
                handlers.main.postDelayed({ visibility = View.GONE }, 800)
            }
        }

        disposables += onUserInteraction.subscribe { playPauseView.desiredState = HidableView.State.visible }
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        event?.let { gestureDetector.onTouchEvent(it) }
        onUserInteraction.trigger(event)

        // Touches are only observed here; deferring to super leaves children receiving the events.
        return super.onInterceptTouchEvent(event)
    }
}
