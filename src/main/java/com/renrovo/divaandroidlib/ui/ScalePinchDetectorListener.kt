/*
 * Turns one finished pinch gesture into at most one zoom event, IN or OUT. onScaleBegin records
 * the starting span and focus, and onScaleEnd compares the final span with the start. It fires
 * event only when the span changed by more than threshold in either direction.
 */
package com.renrovo.divaandroidlib.ui

import android.graphics.PointF
import android.view.ScaleGestureDetector
import com.renrovo.divaandroidlib.events.Event

class ScalePinchDetectorListener : ScaleGestureDetector.OnScaleGestureListener {

    data class EventData(val direction: Direction, val focusPoint: PointF)

    enum class Direction {
        IN,
        OUT
    }

    var spanInitial: Float = 0F
    var focusInitial: PointF = PointF()
    val threshold = 10

    val event = Event<EventData>()

    override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {
        // Returning false on a null detector keeps the gesture from starting.
        return if (detector != null) {
            spanInitial = detector.currentSpan
            focusInitial = PointF(detector.focusX, detector.focusY)
            true
        } else {
            false
        }
    }

    /**
     * Only the start and end spans are compared, so the scaling steps in between are ignored.
     */
    override fun onScale(detector: ScaleGestureDetector?): Boolean = true

    override fun onScaleEnd(detector: ScaleGestureDetector?) {
        detector?.let {

            val spanDelta = it.currentSpan - spanInitial
            val x = it.focusX
            val y = it.focusY

            // With spanInitial 200, an end span of 215 gives 15, which fires IN with the starting
            // focus. 185 gives -15, which fires OUT with the ending focus. Any change from -10 to
            // 10 fires nothing.
            if (spanDelta > threshold) {
                event.trigger(EventData(Direction.IN, focusInitial))
            } else if (spanDelta < threshold * -1) {
                event.trigger(EventData(Direction.OUT, PointF(x, y)))
            }
        }
    }
}
