/*
 * The view of a programme of the Watch schedule, as a card; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.card

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class WatchScheduleCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
