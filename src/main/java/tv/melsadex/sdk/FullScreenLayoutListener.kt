/*
 * Waits for the first layout of the full-screen media view.
 */
package tv.melsadex.sdk

import android.view.ViewTreeObserver
import androidx.lifecycle.findViewTreeLifecycleOwner

class FullScreenLayoutListener(
    private val activity: MelsadexFullScreenActivity,
    private val ad: InReadAd
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Unregistering first makes this run only once, on the first layout pass.
        activity.binding.melsadexMediaViewFullScreen.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // The lifecycle passed may be null when the view tree has no lifecycle owner.
        ad.registerLifecycle(activity.binding.melsadexMediaViewFullScreen.findViewTreeLifecycleOwner()?.lifecycle)
    }
}
