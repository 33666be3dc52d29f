/*
 * Decides whether the control layer should be shown, from engine state and two user-driven flags,
 * and publishes each result through `visibleChange`. `bind` stores the engine and subscribes to
 * five engine events, and each of them leads to `refresh`. Assigning `interaction` or `wanted`
 * also calls `refresh`. `interactionOn` turns both flags on and schedules `interaction` to turn
 * off after 3000 ms. `dispose` releases every subscription, including `visibleChange` itself.
 */
package com.renrovo.divaandroidlib.ui

import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.extensions.obsEvent
import com.renrovo.divaandroidlib.services.ChromecastConnectionState
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.utils.DivaHandlers

import kotlin.properties.Delegates

/**
 * Handles the visibility of the ControlLayout
 */
class ControlLayerVisibility : Disposable {
    var engine: DivaEngine? = null

    var disposables: List<Disposable> = listOf()
    val handlers = DivaHandlers()

    /**
     * The observer runs on every assignment, even when the value does not change, so each write
     * recomputes `visible`.
     */
    var interaction by Delegates.observable(false) { _, _, _ -> refresh() }
    var wanted by Delegates.observable(false) { _, _, _ -> refresh() }

    var visibleChange = Event<Boolean>()
    var visible by Delegates.obsEvent(false, visibleChange)

    /**
     * Bind the instance of the ControlLayerVisibility to the DivaEngine.
     * The DivaEngine represents the source of truth for the services and the event they expose.
     *
     * @param engine
     */
    fun bind(engine: DivaEngine) {
        this.engine = engine
        // `visibleChange` is in this list so that `dispose` disposes it along with the
        // subscriptions.
        this.disposables = listOf(
            visibleChange,
            engine.uiService.vrModeChanged.subscribe {
                refresh()
            },
            engine.mediaPlayerService.stateChanged.subscribe { (old, new) ->
                if (new != State.PLAYING && new != State.PAUSED) {
                    interactionOn()
                } else {
                    refresh()
                }
            },
            engine.chromecastService.connectionStateChange.subscribe {
                refresh()
            },
            engine.uiService.enhancedTimelineDetailsVisibilityChangeEvent.subscribe {
                refresh()
            },
            engine.uiService.tvSeekarFocusedChangeEvent.subscribe {
                refresh()
            }
        )
    }

    override fun dispose() {
        disposables.forEach { it.dispose() }
        disposables = listOf()
        engine = null
    }

    /**
     * On interaction off the ControlLayout will be hidden
     *
     */
    fun interactionOff() {
        wanted = false
        interaction = false
        // Removing pending callbacks stops an earlier `interactionOn` timer from firing after this
        // call.
        handlers.removeCallbacksAndMessages()
        refresh()
    }

    /**
     * On interaction on the ControlLayout will be shown for 3 seconds
     *
     */
    fun interactionOn() {
        wanted = true
        interaction = true
        // This clears the previous timer, so each call gives a fresh 3000 ms of visibility.
        handlers.removeCallbacksAndMessages()
        handlers.main.postDelayed({
            interaction = false
        }, 3000)
    }

    fun refresh() {
        // Before `bind` or after `dispose` there is no engine, so `visible` is left unchanged.
        val engine = engine ?: return
        // Cases are checked in order, and the first match wins. For example, a connected
        // Chromecast hides the layer even when timeline details are shown.
        visible = when {
            engine.errorService.error != null -> false
            engine.uiService.vrMode -> false
            engine.chromecastService.connectionState != ChromecastConnectionState.disconnected -> false
            engine.uiService.enhancedTimelineDetailsVisibility -> true
            engine.uiService.tvSeekarFocused -> true
            // When paused, `wanted` keeps the layer shown after the 3000 ms timer clears
            // `interaction`. When playing, it hides once the timer fires.
            engine.mediaPlayerService.state != State.PLAYING -> wanted
            else -> interaction
        }
    }
}
