/*
 * The view of a group of items on a twin-card sheet; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.uicomponents.ui.compose.feed.twin.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class GroupCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
