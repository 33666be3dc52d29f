/*
 * Shows an up-next overlay while casting and counts down to the next item. startOverlayActivity
 * puts the UpNext and its title into an Intent for CastUpNextOverlayActivity, and bindUpNext reads
 * the same keys from the fragment arguments. onCreateView inflates and binds only once, then
 * registers for periodic cast progress, which onDestroyView removes. Each update either closes the
 * overlay, when playback has moved back before the display time, or shows the remaining seconds
 * and closes shortly after zero. Closing finishes the host activity and tells the media request
 * helper the overlay was dismissed.
 */
package com.bt.tve.otg.cast

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.navigation.NoToolbarFragment
import app.build.AndroidUtils
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.TVEApplication
import com.bt.tve.otg.widgets.BTDraweeView
import com.bt.tve.otg.widgets.ProgressPackshotView
import com.google.android.gms.cast.framework.media.RemoteMediaClient

class CastUpNextOverlayFragment : NoToolbarFragment(), View.OnClickListener, RemoteMediaClient.ProgressListener {

    private var packshotView: ProgressPackshotView? = null
    private var episodeTitleView: TextView? = null
    private var remainingTimeView: TextView? = null

    /**
     * Display time in seconds, taken from the UpNext and compared against the playback position.
     * It stays 0 until bindUpNext sets it.
     */
    private var displayTime: Int = 0

    override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
        // With a display time of 30, any position under 30000 ms closes the overlay.
        if (progressMs < displayTime * 1000L) {
            Log.v(TAG, "Hiding UpNext as play position has moved back")
            hideOverlay()
            return
        }
        // Long division truncates toward zero. So 9500 ms remaining gives 9, and 500 ms past the
        // end still gives 0. At 1500 ms past the end the result is -1, and the update is ignored.
        val numSeconds = Math.floor(((durationMs - progressMs) / 1000).toDouble()).toInt()
        if (numSeconds >= 0) {
            showRemainingTime(numSeconds)

            if (numSeconds == 0) {
                // Hide the overlay a second after reaching zero
                Handler(Looper.getMainLooper())
                        .postDelayed({ hideOverlay() }, 1000)
            }
        }
    }

    private fun showRemainingTime(numSeconds: Int) {
        Log.v(TAG, "Showing update in $numSeconds")
        remainingTimeView?.visibility = View.VISIBLE
        remainingTimeView?.text = resources.getQuantityString(R.plurals.playing_in_x_seconds, numSeconds, numSeconds)
    }

    /**
     * Whichever branch matches, hideOverlay runs afterwards, so tapping the up-next skips to it
     * and then closes the overlay.
     */
    override fun onClick(v: View) {
        when {
            v.id == R.id.upnext_parent -> ChromecastManager.skipUpNextNow()
            v.id == R.id.close_player_btn || v.id == R.id.playback_title -> hideOverlay()
        }
        hideOverlay()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // contentView is reused when the view is recreated, so inflation, click listeners and
        // binding happen only the first time.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_cast_up_next_overlay, container, false)

            episodeTitleView = contentView?.findViewById(R.id.episode_title) as TextView?
            packshotView = contentView?.findViewById(R.id.upnext_packshot) as ProgressPackshotView?
            packshotView?.setFooterVisibility(View.GONE)
            remainingTimeView = contentView?.findViewById(R.id.remaining_time_text) as TextView?

            // Set up the cast button in the overlay's own toolbar
            val cast = contentView?.findViewById(R.id.menu) as Toolbar
            ChromecastManager.setupCastButton(cast.menu)

            // Click listeners
            contentView?.findViewById<View>(R.id.upnext_parent)?.setOnClickListener(this)
            contentView?.findViewById<View>(R.id.close_upnext_btn)?.setOnClickListener(this)
            contentView?.findViewById<View>(R.id.playback_title)?.setOnClickListener(this)

            bindUpNext()
        }

        // This registration sits outside the one-time setup and runs on every call, balancing the
        // removal in onDestroyView.
        ChromecastManager.addPeriodicProgressListener(this)

        return contentView
    }

    override fun onDestroyView() {
        ChromecastManager.removeProgressListener(this) // Remove the current listener
        super.onDestroyView()
    }

    private fun hideOverlay() {
        Log.v(TAG, "Hiding UpNext overlay")
        // Finishing the activity removes the overlay. When the fragment is not attached, only a
        // warning is logged, but the dismissal notice below is still sent.
        activity?.finish() ?: Log.w(tag, "Call to close when fragment not attached")

        // Notify ChromecastManager that the upnext overlay is no longer shown.
        ChromecastManager.mediaRequestHelper.onUpNextDismissed()
    }

    private fun bindUpNext() {
        val parentActivity = activity
        // Reads the same keys that startOverlayActivity writes.
        val upNext = AndroidUtils.getParcelableCompat(arguments, "param_upnext", CastConfig.UpNext::class.java)
        val title = arguments?.getString("param_upnext_title")

        // Without an UpNext the overlay closes at once, and displayTime stays 0.
        if (upNext == null) {
            Log.e(TAG, "No upnext to display")
            hideOverlay()
            return
        } else {
            displayTime = upNext.mDisplayTime
        }

        if (episodeTitleView != null) {
            episodeTitleView?.text = title
        }
        packshotView?.bind(upNext, "upnext-cast")

        packshotView?.setProgressBarVisibility(View.GONE)
        if (parentActivity != null) {
            // Sets the wallpaper on a view of the host activity rather than of this fragment,
            // using the media request helper's vodAsset.
            parentActivity.findViewById<BTDraweeView>(R.id.cast_placeholder_image)
                    .setImage(ChromecastManager.mediaRequestHelper.vodAsset)
        } else Log.w(tag, "Attempt to set wallpaper when not attached to activity")

        // The countdown stays hidden until the first progress update supplies a value.
        remainingTimeView?.visibility = View.GONE
    }

    override fun getScreenName(): String {
        return "CastUpNextOverlayFragment -"
    }

    companion object {
        private val TAG = CastUpNextOverlayFragment::class.java.simpleName

        /**
         * Start the UpNext overlay Activity
         */
        fun startOverlayActivity(upNext: CastConfig.UpNext?, title: String?) {
            // Starts the overlay from the application's current activity context.
            val context = TVEApplication.getInstance().activityContext
            val intent = Intent(context, CastUpNextOverlayActivity::class.java)
            // UpNext is Parcelable, so it travels as a parcel extra. If upNext is null, bindUpNext
            // closes the overlay.
            intent.putExtra("param_upnext", upNext)
            intent.putExtra("param_upnext_title", title)

            // Start the overlay activity
            context.startActivity(intent)
        }
    }
}
