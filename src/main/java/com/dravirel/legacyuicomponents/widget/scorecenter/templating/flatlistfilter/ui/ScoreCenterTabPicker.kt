/*
 * The tabs of a score-centre screen (a flat list filter): one tab per item, the selected one
 * marked; tapping another tab hands it to the listener.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.templating.flatlistfilter.ui

import android.content.Context
import android.util.AttributeSet
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterLinkedPicker

class ScoreCenterTabPicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScoreCenterLinkedPicker(context, attrs, defStyleAttr)
