package cast.ui

import android.content.Context
import androidx.mediarouter.app.MediaRouteButton
import app.build.NetworkMonitor
import com.bt.tve.otg.cast.ChromecastManager

/**
 * A [MediaRouteButton] that is always visible while casting is allowed. The visibility is
 * refreshed whenever [NetworkMonitor] sends a notification.
 */
class CastRouteButton @JvmOverloads constructor(context: Context) : MediaRouteButton(context),
    NetworkMonitor.NotificationListener {

    /**
     * Registering only while attached means the monitor holds no reference to a detached button,
     * so it cannot keep the view alive.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        NetworkMonitor.getInstance().addListener(this)
    }

    override fun onDetachedFromWindow() {
        NetworkMonitor.getInstance().removeListener(this)
        super.onDetachedFromWindow()
    }

    /**
     * Reads the current allowed flag on each call, so a notification of any kind brings the button
     * up to date.
     */
    fun refreshVisibility() {
        setAlwaysVisible(ChromecastManager.instance.isCastAllowed)
    }

    override fun onNotify(eventName: String?) {
        refreshVisibility()
    }
}
