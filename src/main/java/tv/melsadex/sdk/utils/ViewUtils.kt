/*
 * Collects stateless helpers used across the SDK for measuring views, hit testing, finding scroll
 * containers, converting between px, dp and sp, scaling a color's alpha and wrapping an SVG in an
 * HTML page. Each function reads only its arguments and the context or display it is given, so
 * calls can be made in any order. A null context gives a fixed fallback instead of throwing: -1
 * for screen height, 0 for unit conversions. The hit test walks the view tree downward and the
 * scroll lookup walks it upward, both recursively.
 */
package tv.melsadex.sdk.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ListView
import android.widget.ScrollView
import androidx.core.view.ScrollingView
import tv.melsadex.sdk.renderer.MediaView
import kotlin.math.roundToInt

/**
 * Helper class dedicated to provide different Android views utils
 *
 */
object ViewUtils {

    const val TAG = "ViewUtils"

    /**
     * Function to get a displayable rounded string representation of a given float
     *
     * @param number the float to round and format to string
     * @return the displayable String corresponding to rounded [number]
     */
    @JvmStatic
    fun getDisplayableRound(number: Float): String {
        // Adds 0.5 and then truncates toward zero, so 2.5f gives "3" and 2.4f gives "2".
        return ((number + 0.5f).toInt()).toString()
    }

    /**
     * Get the current screen height in px
     *
     * @return the current screen height, or -1 without context
     */
    @JvmStatic
    fun getScreenHeight(context: Context?): Int {
        // Without a context there is no display to query, so -1 tells callers that the height is
        // unknown.
        if (context == null) {
            return -1
        }

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        // getSize fills the Point with the default display's width and height in pixels for the
        // current rotation.
        windowManager.defaultDisplay.getSize(size)
        return size.y
    }

    /**
     * Get the height of the provided view in px
     *
     * @return the height in px
     */
    @JvmStatic
    fun getViewHeight(view: View): Int {
        val windowManager = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        windowManager.defaultDisplay.getSize(size)

        // Workaround to correctly measure height prior to a LayoutParams binding
        val widthSpec = View.MeasureSpec.makeMeasureSpec(size.x, View.MeasureSpec.AT_MOST)
        // The height spec is UNSPECIFIED with size 0, so the view reports the height its content
        // needs at a width of at most the display width, even when it has no parent yet.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // measure overwrites the view's measured dimensions as a side effect, and the next layout
        // pass replaces them.
        view.measure(widthSpec, heightSpec)
        return view.measuredHeight
    }

    /**
     * Generates a view id
     */
    @JvmStatic
    fun generateViewId(): Int {
        // Delegates to the platform, which returns an id unique in the process that does not
        // collide with build-time R.id values.
        return View.generateViewId()
    }

    /**
     * Check if matching coordinates with child views
     *
     * @param parent parent view group to look for
     * @param x horizontal position for matching
     * @param y vertical position for matching
     *
     * @return the matching status
     */
    @JvmStatic
    internal fun isOnChildPosition(parent: ViewGroup, x: Float, y: Float): Boolean {
        (0 until parent.childCount)
            .map { parent.getChildAt(it) }
            .forEach { child ->
                val matchHeight = x <= child.x + child.width && child.x <= x
                // x and y are in the parent's coordinate space, and child.x and child.y include
                // translation. Both edges are inclusive: with a child at x=10 and width 50, any x
                // from 10 to 60 matches.
                val matchWidth = y <= child.y + child.height && child.y <= y

                if (matchWidth && matchHeight) {
                    // A nested group other than MediaView is searched again with the point shifted
                    // into the child's local coordinates. A MediaView, like a plain view, counts
                    // as a hit on its own bounds.
                    if (child is ViewGroup && child !is MediaView) {
                        // looking for deeper :magnifier_sign:
                        if (isOnChildPosition(child, x - child.x, y - child.y)) {
                            // A group that contains the point but has no matching child is not a
                            // hit. The loop then goes on to later siblings, and returns false if
                            // none of them match.
                            return true
                        }
                    } else {
                        // mouse over children view
                        return true
                    }
                }
            }

        // mouse over parent view
        return false
    }

    /**
     * Recursively find if a view is scrollable
     *
     * @param view where to start the search
     *
     * @return the nearest first parent that's scrollable, or null if not found
     */
    @JvmStatic
    fun getFirstScrollableParent(view: View?): View? {
        // Returns null for a null view and for a view with no parent. The upward walk also stops
        // here when a detached subtree runs out of parents.
        if (view?.parent == null) {
            // No parent found
            return null
        }

        // The hierarchy's root view counts as scrollable, so for an attached view the walk ends at
        // the root at the latest. AndroidX scrolling containers are caught through ScrollingView.
        val isScrollable: Boolean = when (view) {
            is ScrollView, is ScrollingView, is ListView, view.rootView -> {
                true
            }
            else -> {
                false
            }
        }

        return if (isScrollable) {
            view
        } else {
            // A parent that is not a View becomes null through the safe cast, which ends the
            // search on the next call.
            getFirstScrollableParent(view.parent as? View)
        }
    }

    /**
     * Convert SP to PX
     *
     * @param sp SP value to convert
     *
     * @return the [sp] grid value converted in pixel
     */
    @JvmStatic
    fun spTopx(context: Context, sp: Float): Float {
        // For example, 14sp with a scaledDensity of 3.0 gives 42.0px. scaledDensity includes the
        // user's font scale, unlike density.
        return sp * context.resources.displayMetrics.scaledDensity
    }

    /**
     * Generates an HTML 5 snippet wrapping an SVG with
     * inline styling to apply the fill color
     *
     * @param svg the SVG raw tag
     * @param color the hex color to apply ex: `#66cc00`
     * @return the computed html string
     */
    @JvmStatic fun svgHtml(svg: String, color: String): String {
        // The color is inserted into a CSS rule that fills every svg element, and the SVG markup
        // goes into the body unchanged. Both strings must already be valid HTML and CSS.
        return "<html style=\"width:100%;height:100%;\">" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" +
                "<style>svg {fill: $color;}</style>" +
                "</head>" +
                "<body style='height:100%; width:100%; overflow:hidden; margin:0;'>" +
                svg +
                "</body> </html>"
    }

    /**
     * Converts pixel to density pixels
     * @param context used to get the density ratio of the device
     * @param px pixel value
     *
     * @return [Int] the pixel value converted to dp
     */
    @JvmStatic
    fun pxToDp(context: Context?, px:Int): Int {
        if (context == null) {
            return 0
        }

        val density = context.resources.displayMetrics.density
        // Divides by density and truncates. For example, 100px at density 2.625 gives 38.09, which
        // is returned as 38.
        return (px / density).toInt()
    }

    /**
     * Convert Dp to Px
     *
     * @param context Context
     * @param dp int
     * @return int for px equivalent
     */
    @JvmStatic
    fun dpToPx(
        context: Context?,
        dp: Int
    ): Int {
        // Rounds to the nearest pixel. 15dp at density 2.625 gives 39.375, which becomes 39, and
        // pxToDp turns 39 back into 14, so a round trip can lose a unit.
        return if(context == null)
            0
        else
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
                context.resources.displayMetrics
            ).roundToInt()
    }

    /**
     * Adjust the alpha of a ColorInt by [factor] value
     *
     * @param color The ColorInt value on which to perform the adjustment.
     * @param factor The value between 0.0f and 1.0f representing the ratio by which the alpha
     *               of the ColorInt should be scaled.
     *
     * @return The adjusted ColorInt value.
     */
    @JvmStatic
    fun adjustAlpha (color: Int, factor: Float): Int {
        // Only alpha is scaled, rounding half up, while red, green and blue are copied unchanged.
        // For example, alpha 255 with factor 0.5 gives 127.5, which rounds to 128.
        val alpha = Math.round(Color.alpha(color) * factor)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }
}
