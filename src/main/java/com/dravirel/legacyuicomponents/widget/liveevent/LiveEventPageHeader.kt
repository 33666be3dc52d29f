/*
 * The view of the header of a live event's page; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.liveevent

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class LiveEventPageHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
