/*
 * The clickable choices of a ChoiceTextView (a clip's categories under its title): each choice is
 * a span of the text; the formatter joins them ("#Football #Skills"), the accessibility helper
 * exposes each span as a virtual view, and the listener hears which one was chosen.
 */
package com.torsano.cache

import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.widget.ExploreByTouchHelper

/** A choice shown as text. */
interface Choice {
    val label: String
}

fun interface ChoiceListener {
    fun onChoiceSelected(choice: Choice)
}

/** Marks the text of one choice. */
class ChoiceSpan(val choice: Choice, color: Int) : ForegroundColorSpan(color)

class ChoiceTextFormatter(private val color: Int = 0xFF1C62EB.toInt()) {
    /** The choices as "#label" words separated by spaces, each one a ChoiceSpan. */
    fun formatChoicesVerbose(choices: List<Choice>): CharSequence {
        val text = SpannableStringBuilder()
        choices.forEachIndexed { index, choice ->
            if (index > 0) text.append(' ')
            val start = text.length
            text.append('#').append(choice.label)
            text.setSpan(ChoiceSpan(choice, color), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}

class ChoiceAccessibilityHelper(private val view: TextView, private val choices: List<Choice>) : ExploreByTouchHelper(view) {
    override fun getVirtualViewAt(x: Float, y: Float): Int {
        val layout = view.layout ?: return INVALID_ID
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y.toInt() - view.paddingTop), x - view.paddingStart)
        val spanned = view.text as? Spanned ?: return INVALID_ID
        val span = spanned.getSpans(offset, offset, ChoiceSpan::class.java).firstOrNull() ?: return INVALID_ID
        return choices.indexOf(span.choice).takeIf { it >= 0 } ?: INVALID_ID
    }

    override fun getVisibleVirtualViews(virtualViewIds: MutableList<Int>) {
        choices.indices.forEach { virtualViewIds.add(it) }
    }

    override fun onPopulateNodeForVirtualView(virtualViewId: Int, node: AccessibilityNodeInfoCompat) {
        node.contentDescription = choices.getOrNull(virtualViewId)?.label.orEmpty()
        node.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK)
        node.setBoundsInParent(Rect(0, 0, view.width.coerceAtLeast(1), view.height.coerceAtLeast(1)))
    }

    override fun onPerformActionForVirtualView(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean =
        action == AccessibilityNodeInfoCompat.ACTION_CLICK && view.performClick()
}
