/*
 * The day picker of a live box: a row of its days, the selected one marked.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui

import android.content.Context
import android.util.AttributeSet

class ScoreCenterCalendarComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScoreCenterLinkedPicker(context, attrs, defStyleAttr)
