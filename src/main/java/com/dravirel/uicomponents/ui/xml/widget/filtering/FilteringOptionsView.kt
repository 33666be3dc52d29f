/*
 * The view of the filtering options of a list; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.uicomponents.ui.xml.widget.filtering

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class FilteringOptionsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
