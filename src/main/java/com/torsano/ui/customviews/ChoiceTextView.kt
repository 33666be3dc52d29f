/*
 * Shows a list of choices as formatted text, reports whenever its layout starts or stops
 * truncating with an ellipsis, and turns taps on clickable choice spans into category change
 * callbacks. Assigning choices rebuilds both the text and the accessibility helper, and focus, key
 * and hover events go to that helper before the normal text view handling. Expansion switches
 * between two lines and unlimited lines.
 */
package com.torsano.ui.customviews

import android.content.Context
import android.graphics.Rect
import android.text.Spanned
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import com.torsano.cache.Choice
import com.torsano.cache.ChoiceAccessibilityHelper
import com.torsano.cache.ChoiceListener
import com.torsano.cache.ChoiceSpan
import com.torsano.cache.ChoiceTextFormatter
import com.torsano.clip.ChoiceHandler
import com.torsano.clip.ChoiceItemState

internal class ChoiceTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * The default empty list is stored without running the setter, so no text or accessibility
     * helper exists until choices is first assigned.
     */
    var choices: List<Choice> = listOf()
        set(value) {
            field = value
            text = formatter.formatChoicesVerbose(value)
            // A new helper is built for each list so its virtual items match the spans just
            // written into text.
            accessHelper = ChoiceAccessibilityHelper(this, value)
            ViewCompat.setAccessibilityDelegate(this, accessHelper)
        }

    /**
     * Assigned only by the choices setter; focus, key and hover handling read it only once it has
     * been assigned.
     */
    private lateinit var accessHelper: ChoiceAccessibilityHelper
    var choiceListener: ChoiceListener? = null
    /**
     * Starts as null so the first layout always differs from hasEllipsis() and always notifies
     * ellipsisListener once.
     */
    private var ellipsized: Boolean? = null

    var ellipsisListener: ((Boolean) -> Unit)? = null

    init {
        linksClickable = true
        isClickable = true
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)

        // The listener fires only on a change, not on every layout pass.
        if (ellipsized != hasEllipsis()) {
            ellipsized = hasEllipsis()

            ellipsisListener?.invoke(hasEllipsis())
        }
    }

    private val formatter = ChoiceTextFormatter()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val widgetText = text

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Claim the gesture so that the matching ACTION_UP is delivered.
                return true
            }
            // Taps are resolved on release: the touch point is shifted by the padding into layout
            // coordinates, then mapped to a line and a character offset.
            MotionEvent.ACTION_UP -> {
                if (widgetText !is Spanned) {
                    return true
                }
                val x = event.x.toInt() - paddingStart
                val y = event.y.toInt() - paddingTop

                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                // getEllipsisStart is relative to the line start and is 0 when the line is not
                // ellipsized.
                val ellipsisStart = layout.getEllipsisStart(line)

                // Example: a line starting at offset 40 with its ellipsis at 12 gives 52, so taps
                // landing on offset 52 or later hit the ellipsis and are ignored.
                val lineEndAsCalculatedByTextView = if (ellipsisStart != 0)
                // Okay there are characters cut off so we really want the ellipsis position.
                    layout.getLineStart(line) + ellipsisStart
                else
                // No ellipsis, so use the end of the text.
                    widgetText.length
                if (off < lineEndAsCalculatedByTextView) {
                    // Every ChoiceSpan covering the tapped offset is checked, so overlapping spans
                    // can each trigger a callback.
                    widgetText.getSpans(
                        off, off, ChoiceSpan::class.java
                    )?.forEach {
                        // Only choices whose item state is clickable notify, and only when
                        // choiceListener is a ChoiceHandler.
                        if (it.choice.run { this as ChoiceItemState }.clickable) {
                            val handler = choiceListener as? ChoiceHandler
                            if (handler != null) {
                                val controller = handler.controller
                                // Passes the controller's current categories, the currently
                                // selected category and the tapped choice's category key.
                                controller.categoriesListener?.onCategoriesChanged(
                                    controller.categoryState.categories,
                                    controller.selectedCategory,
                                    (it.choice as ChoiceItemState).categoryKey,
                                )
                            }
                        }
                    }
                }

                return true
            }
            else -> {
                // Move, cancel and other actions are not consumed, so the parent may handle them.
                return false
            }
        }
    }

    private fun hasEllipsis(): Boolean {
        val layout = layout ?: return false
        // Any line with ellipsized characters counts; with no layout yet the answer is false.
        for (i in 0 until layout.lineCount) {
            if (layout.getEllipsisCount(i) > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Collapsed means two lines; expanded means no line limit, and the getter reads maxLines
     * directly.
     */
    var isExpanded
        get() = maxLines == Int.MAX_VALUE
        set(value) {
            maxLines = if (value) Int.MAX_VALUE else 2
        }

    override fun onFocusChanged(
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?,
    ) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (::accessHelper.isInitialized) {
            accessHelper.onFocusChanged(focused, direction, previouslyFocusedRect)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The helper gets the event first; the default handling runs only if the helper does not
        // consume it.
        return (::accessHelper.isInitialized && accessHelper.dispatchKeyEvent(event)) ||
            super.dispatchKeyEvent(event)
    }

    override fun dispatchHoverEvent(event: MotionEvent): Boolean {
        return (::accessHelper.isInitialized && accessHelper.dispatchHoverEvent(event)) ||
            super.dispatchHoverEvent(event)
    }
}
