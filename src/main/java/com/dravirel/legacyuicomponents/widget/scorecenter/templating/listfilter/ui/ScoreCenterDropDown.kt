/*
 * Widget for the score center drop down, as the layouts that bind it hold it; only what the built bindings use.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ScoreCenterDropDown @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
