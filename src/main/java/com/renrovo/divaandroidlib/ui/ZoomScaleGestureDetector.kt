/*
 * A pinch listener that switches the engine's zoom mode on or off once a pinch ends. onScaleBegin
 * records the finger span, and onScaleEnd compares the final span against it, so only the net
 * change over the whole gesture counts.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.ScaleGestureDetector
import com.renrovo.divaandroidlib.DivaEngine

class ZoomScaleGestureDetector(private val context: Context,
                               private val engine: DivaEngine,
                               private val resources: Resources) : ScaleGestureDetector.OnScaleGestureListener {

    var spanInitial = 0f

    override fun onScaleBegin(scaleGestureDetector: ScaleGestureDetector?): Boolean {
        if (scaleGestureDetector != null) spanInitial = scaleGestureDetector.currentSpan
        return true
    }

    override fun onScaleEnd(scaleGestureDetector: ScaleGestureDetector?) {
        if (scaleGestureDetector == null) return
        val spanDiff = scaleGestureDetector.currentSpan - spanInitial
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val isFullscreen = engine.uiService.playerSize.isFullscreen()
        val is360 = engine.videoDataService.videoData?.is360 ?: false
        val tabletOverlayActive = engine.uiService.tabletOverlayActive
        // Zoom changes are allowed only in fullscreen landscape, for non-360 video, with no tablet
        // overlay shown.
        val enable = isFullscreen && isLandscape && !is360 && !tabletOverlayActive

        // For example, a span going from 200 to 215 px gives 15 and turns zoom on, while changes
        // of 10 px or less in either direction do nothing. Analytics is tracked only when the mode
        // actually changes.
        if (spanDiff > 10 && enable) {
            if (!engine.uiService.zoomMode.active) engine.analyticService.trackEnterZoomMode()
            engine.uiService.zoomMode.active = true
        }
        if (spanDiff < -10 && enable) {
            if (engine.uiService.zoomMode.active) engine.analyticService.trackExitZoomMode()
            engine.uiService.zoomMode.active = false
        }
    }

    override fun onScale(scaleGestureDetector: ScaleGestureDetector?): Boolean {
        // Nothing is done on each step; the decision waits for onScaleEnd.
        return true
    }

}
