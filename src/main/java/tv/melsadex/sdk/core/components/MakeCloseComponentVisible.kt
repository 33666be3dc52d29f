/*
 * Shows a close button once playback progress passes a threshold, and until then shows the
 * remaining whole seconds in a text view. All view updates are posted to the main thread.
 */
package tv.melsadex.sdk.core.components

import android.view.View
import android.widget.TextView
import tv.melsadex.sdk.renderer.setGone
import tv.melsadex.sdk.renderer.setVisible
import tv.melsadex.sdk.utils.Utils
import tv.melsadex.sdk.utils.videoplayer.CreativeProgressListener

internal class MakeCloseComponentVisible(
    private val closeButton: View,
    private val countdownText: TextView,
    private val thresholdSec: Long?
) : CreativeProgressListener {

    /**
     * A null threshold counts as zero, so the button appears on the first progress above 0 ms.
     */
    private val thresholdMillis = (thresholdSec ?: 0) * 1000L

    init {
        countdownText.text = (thresholdSec ?: 0).toString()
    }

    override fun notifyProgress(progressInMilliseconds: Long) {
        Utils.launchOnMainThread {
            if (closeButton.visibility != View.VISIBLE && progressInMilliseconds > thresholdMillis) {
                closeButton.setVisible()
                countdownText.setGone()
            } else {
                showRemaining(progressInMilliseconds)
            }
        }
    }

    private fun showRemaining(updatedProgressMillis: Long) {
        // Shows the difference in whole seconds: a threshold of 5 s and progress of 2,300 ms give
        // 5 - 2 = 3.
        countdownText.text = (thresholdMillis / 1000 - updatedProgressMillis / 1000).toString()
    }

    override fun notifyComplete() {
    }
}
