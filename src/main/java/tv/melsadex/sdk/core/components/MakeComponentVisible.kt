/*
 * Makes a view visible once playback progress passes a threshold given in seconds, with null
 * counting as zero. It hides the view when the creative completes and posts both changes to the
 * main thread.
 */
package tv.melsadex.sdk.core.components

import android.view.View
import tv.melsadex.sdk.renderer.setGone
import tv.melsadex.sdk.renderer.setVisible
import tv.melsadex.sdk.utils.Utils
import tv.melsadex.sdk.utils.videoplayer.CreativeProgressListener

internal class MakeComponentVisible(
    private val componentView: View,
    thresholdSec: Long?
) : CreativeProgressListener {

    private val thresholdMillis = (thresholdSec ?: 0) * 1000L

    override fun notifyProgress(progressInMilliseconds: Long) {
        // Stops posting once the view is already visible.
        if (componentView.visibility != View.VISIBLE && progressInMilliseconds > thresholdMillis) {
            Utils.launchOnMainThread {
                componentView.setVisible()
            }
        }
    }

    override fun notifyComplete() {
        Utils.launchOnMainThread {
            componentView.setGone()
        }
    }
}
