/*
 * Widget for the match competition header component, as the layouts that bind it hold it; only what the built bindings use.
 */
package com.dravirel.legacyuicomponents.widget.matchhero.ui.competitionheader

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MatchCompetitionHeaderComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
