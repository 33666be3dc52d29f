/*
 * The view of a sport's block of competitions in the score centre; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.sportcontainer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SportContainerWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
