/*
 * The view of a quick poll: its question and choices; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class QuickPollComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
