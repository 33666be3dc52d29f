/*
 * The view of a tennis match card in its large (super) form; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.matchcard.setsports

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class TennisSuperSportsMatchCardWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
