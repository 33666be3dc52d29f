/*
 * A container that shows its content, or a progress indicator over it while loading.
 */
package com.dravirel.legacyuicomponents.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

class LoaderLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Created hidden, so a new layout shows only its content until isLoading is set to true.
     */
    private val progress = ProgressBar(context).apply { visibility = View.GONE }

    init {
        // Added during construction, before the children inflated from XML, so those children are
        // drawn above it; hence bringToFront on each change.
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * Read back from the bar's visibility rather than kept in a field, so the two cannot disagree.
     */
    var isLoading: Boolean
        get() = progress.visibility == View.VISIBLE
        set(value) {
            progress.visibility = if (value) View.VISIBLE else View.GONE
            progress.bringToFront()
        }
}
