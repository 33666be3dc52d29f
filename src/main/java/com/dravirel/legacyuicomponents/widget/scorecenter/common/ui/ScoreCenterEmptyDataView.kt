/*
 * The view a feed shows in place of its list when it has no data.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ScoreCenterEmptyDataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
