/*
 * Measures where the player view sits relative to its first scrollable ancestor and reports the
 * result as a JavaScript call that sets the slot bounds on the web player. Measurement runs in
 * updateBounds, once on attach and then on every scroll in the view tree. A script is sent only
 * when the dp-converted bounds differ from the last ones sent. Views are held weakly; detach
 * unregisters the scroll listener and clears both references. Window attach and detach events add
 * or remove the listener for the stored player view.
 */
package tv.melsadex.sdk.core.components.player.adplayer.studio

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.lang.ref.WeakReference
import tv.melsadex.sdk.utils.ViewUtils

/**
 * This is a report of the actual view bounds of the player
 * It will report when the view is attached or scrolled
 * This internal class is to set the bounds of the player when the view bounds changes
 */
internal class StudioSlotBounds(private val listener: StudioFeatureListener) : View.OnAttachStateChangeListener {
    private var playerViewRef: WeakReference<View?> = WeakReference(null)
    private var scrollParentRef: WeakReference<View?> = WeakReference(null)
    /**
     * Scratch bounds rebuilt on every update, while lastBounds keeps the last reported values for
     * comparison.
     */
    private val bounds = SlotBounds()
    private val lastBounds = SlotBounds()
    private val parentLocation = IntArray(2)
    private val locationOnScreen = IntArray(2)

    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        updateBounds()
    }

    private fun updateBounds() {
        val playerView = playerViewRef.get() ?: return
        playerView.getLocationOnScreen(locationOnScreen)
        // Without a scroll parent, parentLocation keeps its previous values (all zero if it was
        // never filled), so the offsets become plain screen coordinates.
        scrollParentRef.get()?.getLocationOnScreen(parentLocation)
        bounds.apply {
            width = playerView.width
            height = playerView.height
            applyViewportSize(playerView, scrollParentRef.get())
            applyOffsets(playerView, locationOnScreen)
            // Runs last so that every field, all taken in pixels, is converted to
            // density-independent units together.
            scale(playerView.resources.displayMetrics.density)
        }

        // Data-class equality compares all eight fields; a zero width, as before layout, is never
        // reported.
        if (lastBounds != bounds && bounds.width > 0) {
            lastBounds.copyFrom(bounds)
            listener.onScript(buildScript(bounds))
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        playerViewRef.get()?.let {
            // Acts on the stored player view rather than the view passed in, and looks up the
            // scroll parent again on each attach.
            scrollParentRef = WeakReference(ViewUtils.getFirstScrollableParent(it))
            it.viewTreeObserver?.addOnScrollChangedListener(scrollListener)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        playerViewRef.get()?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
    }

    fun detach() {
        playerViewRef.get()?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
        playerViewRef.clear()
        scrollParentRef.clear()
    }

    fun attach(viewGroup: ViewGroup) {
        playerViewRef = WeakReference(viewGroup)
        playerViewRef.get()?.let {
            it.viewTreeObserver?.addOnScrollChangedListener(scrollListener)
        }
        scrollParentRef = WeakReference(ViewUtils.getFirstScrollableParent(viewGroup))
        // Reports the initial position at once instead of waiting for the first scroll.
        updateBounds()
    }

    private fun applyViewportSize(playerView: View, scrollableParentView: View?) {
        // With no scroll parent, the player's own size stands in for the viewport.
        if (scrollableParentView != null) {
            bounds.apply {
                viewportWidth = scrollableParentView.width
                viewportHeight = scrollableParentView.height
            }
        } else {
            bounds.apply {
                viewportWidth = playerView.width
                viewportHeight = playerView.height
            }
        }
    }

    private fun applyOffsets(playerView: View, locationOnScreen: IntArray) {
        bounds.apply {
            left = locationOnScreen[0] - parentLocation[0]
            right = left + playerView.width
            top = locationOnScreen[1] - parentLocation[1]
            // Still in pixels here, since scale runs after this.
            bottom = top + this.height
        }
    }

    @JsonClass(generateAdapter = true)
    data class SlotBounds(
        var left: Int = 0,
        var top: Int = 0,
        var right: Int = 0,
        var bottom: Int = 0,
        var viewportHeight: Int = 0,
        var viewportWidth: Int = 0,
        var width: Int = 0,
        var height: Int = 0
    ) {

        fun copyFrom(other: SlotBounds) {
            left = other.left
            top = other.top
            right = other.right
            bottom = other.bottom
            viewportHeight = other.viewportHeight
            viewportWidth = other.viewportWidth
            width = other.width
            height = other.height
        }

        /**
         * Divides each field by the density and truncates: with density 2.75, 550 pixels becomes
         * 200.
         */
        fun scale(ratio: Float) {
            left = (left / ratio).toInt()
            top = (top / ratio).toInt()
            right = (right / ratio).toInt()
            bottom = (bottom / ratio).toInt()
            viewportHeight = (viewportHeight / ratio).toInt()
            viewportWidth = (viewportWidth / ratio).toInt()
            width = (width / ratio).toInt()
            height = (height / ratio).toInt()
        }
    }
    companion object {
        /**
         * A single Moshi instance, built on first use and shared by all instances of the class.
         */
        private val moshiLazy = lazy {
            Moshi.Builder().build()
        }

        private val moshi by moshiLazy

        private fun buildScript(slotBounds: SlotBounds): String {
            val adapter: JsonAdapter<SlotBounds> = moshi.adapter(SlotBounds::class.java)
            val json: String = adapter.toJson(slotBounds)
            // The JSON object is passed straight in as the call's only argument.
            return "window.melsadexVPAIDPlayer.setSlotBounds($json)"
        }
    }
}
