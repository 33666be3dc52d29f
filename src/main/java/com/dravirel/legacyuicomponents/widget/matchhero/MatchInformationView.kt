/*
 * The view of a match's information (venue, referee, broadcaster) on the match page; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.matchhero

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MatchInformationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
