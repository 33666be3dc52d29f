/*
 * A score-centre switch filter ("Live"): turning it hands the filter, now on or off, to the listener.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.templating.switchfilter.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import com.dravirel.legacyuicomponents.R
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.switchfilter.model.ScoreCenterSwitchFilterUiModel

/**
 * bind stores the filter and sets the checked state to match it. The change listener compares each
 * new state with the stored filter, so only a real flip reaches onSwitchSelected. The label is set
 * once at construction.
 */
class ScoreCenterSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {

    private var filter: ScoreCenterSwitchFilterUiModel? = null

    var onSwitchSelected: ((ScoreCenterSwitchFilterUiModel) -> Unit)? = null

    init {
        setText(R.string.blacksdk_score_center_live_now)
        setOnCheckedChangeListener { _, isChecked ->
            val current = filter ?: return@setOnCheckedChangeListener
            // Before any bind the stored filter is null, so changes are ignored. When the state
            // does differ, the stored copy is updated first so the next event is compared with the
            // new state.
            if (current.isSelected != isChecked) {
                filter = current.copy(isSelected = isChecked)
                onSwitchSelected?.invoke(current.copy(isSelected = isChecked))
            }
        }
    }

    /** Shows the filter (none hides the switch). */
    fun bind(filter: ScoreCenterSwitchFilterUiModel?) {
        // The filter is stored before isChecked is set, so the listener sees matching states and
        // does not report the bind as a tap.
        this.filter = filter
        visibility = if (filter == null) GONE else VISIBLE
        if (filter != null) isChecked = filter.isSelected
    }
}
