/*
 * The view of the rail of popular sports; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.popularsportrails

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PopularSportRailWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
