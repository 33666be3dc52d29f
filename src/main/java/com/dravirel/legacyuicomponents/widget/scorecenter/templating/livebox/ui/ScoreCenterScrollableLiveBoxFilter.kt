/*
 * Scrollable variant of the live box filter that inflates its own layout into itself and exposes
 * the calendar and switch views from that layout to the base class.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.templating.livebox.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.dravirel.legacyuicomponents.databinding.ScorecenterScrollableLiveboxFilterBinding
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterCalendarComponent
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.switchfilter.ui.ScoreCenterSwitch

class ScoreCenterScrollableLiveBoxFilter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseScoreCenterLiveBoxFilter(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the layout's views to this view; it must precede
     * calendar and switcher, because property initializers run in declaration order and those two
     * read from binding.
     */
    private val binding = ScorecenterScrollableLiveboxFilterBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    override val calendar: ScoreCenterCalendarComponent = binding.calendar
    override val switcher: ScoreCenterSwitch = binding.switcher
}
