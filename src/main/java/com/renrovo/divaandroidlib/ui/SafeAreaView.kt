/*
 * Keeps this view clear of the display cutout while the engine's zoom mode is active, and flush
 * with its parent otherwise. It does this by rewriting its own four constraints in the parent
 * ConstraintLayout. When zoom is off, refresh() anchors each side to the parent with no margin;
 * when zoom is on, it requests an insets dispatch, and the listener set up in initialize() applies
 * the cutout's safe insets as margins. Both paths cast parent, so the view must sit inside a
 * ConstraintLayout before initialize() runs.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.logging.Logger

class SafeAreaView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BackAwareConstraintLayout(context, attributeSet, defStyleAttr) {

    override fun dispose() {
        super.dispose()
        // The listener is only installed on API 28 and above, so it is removed under the same
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setOnApplyWindowInsetsListener(null)
        }
    }

    override fun inflateLayout(context: Context) {
        super.inflateLayout(context)
    }

    override fun initialize(divaEngine: DivaEngine) {
        super.initialize(divaEngine)

        // WindowInsets.displayCutout needs API 28, so older devices never get cutout margins and
        // only the margin-free branch of refresh() has an effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // While zoom is active, keep the view inside the display cutout's safe area
            setOnApplyWindowInsetsListener { _, insets ->
                if (engine?.uiService?.zoomMode?.active == true) {
                    // With no cutout the constraints are left as they were, and the insets pass
                    // through.
                    insets.displayCutout?.let { displayCutout ->
                        val visibleRect = android.graphics.Rect()
                        val locationXy = IntArray(2)
                        getLocationOnScreen(locationXy)
                        visibleRect.left = locationXy[0]
                        visibleRect.top = locationXy[1]
                        visibleRect.right = visibleRect.left + measuredWidth
                        visibleRect.bottom = visibleRect.top + measuredHeight
                        val boundingRects = displayCutout.boundingRects

                        (parent as ConstraintLayout).let { layout ->
                            val set = ConstraintSet()
                            set.clone(layout)
                            // Each side is cleared first, so its old anchor and margin are dropped
                            // before the new connection is set.
                            set.clear(id, ConstraintSet.TOP)
                            set.clear(id, ConstraintSet.BOTTOM)
                            set.clear(id, ConstraintSet.LEFT)
                            set.clear(id, ConstraintSet.RIGHT)
                            // Each side is anchored to the parent with that side's safe inset as
                            // its margin. For example, a safeInsetTop of 80 puts the top edge 80
                            // pixels below the parent's top.
                            set.connect(
                                id, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                                ConstraintSet.TOP, displayCutout.safeInsetTop
                            )
                            set.connect(
                                id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                                ConstraintSet.BOTTOM, displayCutout.safeInsetBottom
                            )
                            set.connect(
                                id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                                ConstraintSet.LEFT, displayCutout.safeInsetLeft
                            )
                            set.connect(
                                id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                                ConstraintSet.RIGHT, displayCutout.safeInsetRight
                            )
                            // applyTo writes the constraints into the parent, and requestLayout
                            // makes the new margins take effect.
                            set.applyTo(layout)
                            layout.requestLayout()
                        }

                        Logger.debug(
                            "SAFE INSETS: " +
                                    displayCutout.safeInsetLeft.toString() + " " +
                                    displayCutout.safeInsetRight.toString() + " " +
                                    displayCutout.safeInsetTop.toString() + " " +
                                    displayCutout.safeInsetBottom.toString()
                        )
                    }
                    // The insets are returned unconsumed in both branches, so other views still
                    // receive them.
                    insets
                } else {
                    insets
                }
            }
        }

        // This brings the layout in line with the current zoom state right away. The subscription
        // then repeats it on each zoom toggle.
        refresh()
        disposables += engine?.uiService?.zoomMode?.activeChange
            ?.subscribe {
                refresh()
            }
    }

    fun refresh() {
        // Zoom off removes the margins here; zoom on asks for a new insets dispatch, in which the
        // insets listener adds them.
        if (engine?.uiService?.zoomMode?.active != true) {
            (parent as ConstraintLayout).let {
                val set = ConstraintSet()
                set.clone(it)
                set.clear(id, ConstraintSet.TOP)
                set.clear(id, ConstraintSet.BOTTOM)
                set.clear(id, ConstraintSet.LEFT)
                set.clear(id, ConstraintSet.RIGHT)
                // Connecting without a margin argument leaves each margin at zero, so the view
                // meets the parent on all four sides.
                set.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                set.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                set.connect(id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                set.connect(id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                set.applyTo(it)
                it.requestLayout()
            }
            Logger.debug("SAFE INSETS REMOVED")
        } else {
            // This re-runs the insets listener, which adds the cutout margins only on API 28 and
            // above.
            requestApplyInsets()
        }
    }
}
