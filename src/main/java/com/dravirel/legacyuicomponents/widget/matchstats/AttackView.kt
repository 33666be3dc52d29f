/*
 * The view of a team sport's attack statistics; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.matchstats

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AttackView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
