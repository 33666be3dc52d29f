package com.torsano.gestures

/** The pager's vertical drag: the distance dragged down so far, then the release. */
sealed class GestureEvent

data class DragGesture(val distance: Float) : GestureEvent()

object ReleaseGesture : GestureEvent()
