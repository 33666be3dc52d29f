/*
 * The view of the title and details of a premium video under its player; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PremiumVideoInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
