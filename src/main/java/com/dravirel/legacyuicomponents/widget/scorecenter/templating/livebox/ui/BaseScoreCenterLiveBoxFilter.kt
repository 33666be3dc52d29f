/*
 * The filters bar of a live box: its day picker (calendar) and its live-now switch, with the
 * bindings that show the filters and hand a chosen day or a turned switch to the screen.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.templating.livebox.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.model.ScoreCenterFilterInputUiModel
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterCalendarComponent
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.livebox.model.ScoreCenterLiveBoxDefaultFiltersUiModel
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.switchfilter.model.ScoreCenterSwitchFilterUiModel
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.switchfilter.ui.ScoreCenterSwitch

/**
 * Subclasses supply the day picker and the live-now switch, and the binding adapters below route
 * layout attributes to them. "liveBoxFilters" gives the picker filter to the calendar and the
 * live-now filter to the switch. "calendarCallback" turns the picker's two-argument listener into
 * one ScoreCenterFilterInputUiModel, and "switchCallback" passes its listener through unchanged.
 */
abstract class BaseScoreCenterLiveBoxFilter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    abstract val calendar: ScoreCenterCalendarComponent
    abstract val switcher: ScoreCenterSwitch
}

@BindingAdapter("liveBoxFilters")
fun BaseScoreCenterLiveBoxFilter.bind(filters: ScoreCenterLiveBoxDefaultFiltersUiModel?) {
    // A null model passes null to both children, and each child's bind then hides it.
    calendar.bind(filters?.picker)
    switcher.bind(filters?.liveNow)
}

@BindingAdapter("calendarCallback")
fun BaseScoreCenterLiveBoxFilter.bindCalendarCallback(callback: ((ScoreCenterFilterInputUiModel) -> Unit)?) {
    // The filter's rawType is used, not its parsed type, so a filter whose type is null still
    // reports. For example, rawType "day" with item id "d2" gives
    // ScoreCenterFilterInputUiModel("day", "d2"). A null callback clears the listener.
    calendar.onItemSelected = callback?.let { { filter, item -> it(ScoreCenterFilterInputUiModel(filter.rawType, item.id)) } }
}

@BindingAdapter("switchCallback")
fun BaseScoreCenterLiveBoxFilter.bindSwitchCallback(callback: ((ScoreCenterSwitchFilterUiModel) -> Unit)?) {
    switcher.onSwitchSelected = callback
}
