/*
 * Widget for one side's score on a match card, as the layouts that bind it hold it; SetScore is
 * the side's score and whether it won.
 */
package com.dravirel.legacyuicomponents.widget.matchhero

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MatchScoreWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    data class SetScore(val score: String, val isWinner: Boolean)
}
