/*
 * The row of a score-centre screen's drop-down filters: one picker per filter (its items, the
 * selected one marked); choosing an item hands it to the listener. Hidden with no filter.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.model.ScoreCenterFilterItemUiModel
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.model.ScoreCenterListFilterUiModel

class ScoreCenterDropDownContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var onItemSelected: ((ScoreCenterListFilterUiModel, ScoreCenterFilterItemUiModel) -> Unit)? = null

    init {
        orientation = VERTICAL
        visibility = GONE
    }

    fun bind(filters: List<ScoreCenterListFilterUiModel>) {
        removeAllViews()
        visibility = if (filters.isEmpty()) GONE else VISIBLE
        filters.forEach { filter ->
            addView(ScoreCenterLinkedPicker(context).apply {
                onItemSelected = { f, item -> this@ScoreCenterDropDownContainer.onItemSelected?.invoke(f, item) }
                bind(filter)
            })
        }
    }

    /** The picker of each drop-down, in order. */
    val pickers: List<ScoreCenterLinkedPicker>
        get() = (0 until childCount).map { getChildAt(it) as ScoreCenterLinkedPicker }
}
