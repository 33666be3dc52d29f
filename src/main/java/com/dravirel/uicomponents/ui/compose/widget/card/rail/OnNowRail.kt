/*
 * The view of the rail of what is on now; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.uicomponents.ui.compose.widget.card.rail

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class OnNowRail @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
