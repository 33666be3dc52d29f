/*
 * Computes the player's measure specs so its height follows the video's aspect ratio applied to
 * its width, defaulting to 16:9 until a video size is known.
 */
package com.veltavo.playerview

import android.view.View
import android.view.ViewGroup
import com.veltavo.videoplayer.common.core.VideoSize
import kotlin.math.roundToInt

private const val DEFAULT_VIDEO_ASPECT_RATIO_WIDTH = 16
private const val DEFAULT_VIDEO_ASPECT_RATIO_HEIGHT = 9

class PlayerViewSizeHelper(
    val view: View
) {
    private var lastKnownVideoSize: VideoSize? = null

    /**
     * Height divided by width; with no size known this gives 9/16 = 0.5625.
     */
    private fun getVideoAspectRatio(): Float =
        ((lastKnownVideoSize?.height ?: DEFAULT_VIDEO_ASPECT_RATIO_HEIGHT) * 1F) /
                (lastKnownVideoSize?.width ?: DEFAULT_VIDEO_ASPECT_RATIO_WIDTH)

    fun calculateMeasureSpec(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ): MeasureSpecResult {
        // A MATCH_PARENT height means the view fills the full-screen dialog, so the incoming specs
        // pass through unchanged.
        if (view.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            // Player is in full screen
            return MeasureSpecResult(widthMeasureSpec, heightMeasureSpec)
        }

        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        // For example, a width of 1080 with a 1920x800 video gives 1080 × 0.4167 = 450; with the
        // default ratio it gives 607.5, which rounds to 608.
        val heightSize = (widthSize * getVideoAspectRatio())

        val finalWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            widthSize,
            View.MeasureSpec.EXACTLY
        )

        val finalHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            heightSize.roundToInt(),
            View.MeasureSpec.EXACTLY
        )

        return MeasureSpecResult(finalWidthMeasureSpec, finalHeightMeasureSpec)
    }

    fun onVideoSizeChanged(
        videoSize: VideoSize
    ) {
        lastKnownVideoSize = videoSize
        // Requests a layout so the new ratio is applied at the next measure.
        view.requestLayout()
    }
}
