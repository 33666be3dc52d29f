/*
 * The view of a live event's headlines; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.liveevent

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class LiveEventHeadlines @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
