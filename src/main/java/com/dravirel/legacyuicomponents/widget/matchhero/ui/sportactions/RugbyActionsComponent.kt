/*
 * Widget for the rugby actions component, as the layouts that bind it hold it; only what the built bindings use.
 */
package com.dravirel.legacyuicomponents.widget.matchhero.ui.sportactions

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class RugbyActionsComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
