/*
 * The picker of a score-centre list (dates or rounds): a scrolling row of its items, the selected
 * one marked; tapping another item hands it to the listener. A disabled filter can't be tapped.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dravirel.legacyuicomponents.R
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.model.ScoreCenterFilterItemUiModel
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.model.ScoreCenterFilterStatusUiModel
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.model.ScoreCenterListFilterUiModel

open class ScoreCenterLinkedPicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    var onItemSelected: ((ScoreCenterListFilterUiModel, ScoreCenterFilterItemUiModel) -> Unit)? = null

    init {
        addView(row)
        visibility = GONE
    }

    /** Shows the filter's items; no filter (or one without items) hides the picker. */
    fun bind(filter: ScoreCenterListFilterUiModel?) {
        row.removeAllViews()
        visibility = if (filter?.items.isNullOrEmpty()) GONE else VISIBLE
        filter ?: return
        val enabled = filter.status == ScoreCenterFilterStatusUiModel.ENABLED
        filter.items.forEach { item ->
            row.addView(TextView(context).apply {
                text = item.label
                isSelected = item.isSelected
                setTextColor(ContextCompat.getColorStateList(context, R.color.scorecenter_picker_item))
                isEnabled = enabled
                val padding = (12 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                setOnClickListener { if (!item.isSelected) onItemSelected?.invoke(filter, item) }
            })
        }
    }

    /** The items' labels, in order. */
    val itemViews: List<TextView>
        get() = (0 until row.childCount).map { row.getChildAt(it) as TextView }
}
