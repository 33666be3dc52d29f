/*
 * Widget for the premium video info view, as the layouts that bind it hold it; only what the built bindings use.
 */
package com.dravirel.legacyuicomponents.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PremiumVideoInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
