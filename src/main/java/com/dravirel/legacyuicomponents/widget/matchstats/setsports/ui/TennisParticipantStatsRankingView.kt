/*
 * A tennis player's ranking in the player stats: the rank, then the points when known.
 */
package com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import com.dravirel.legacyuicomponents.widget.matchstats.setsports.model.LiveRankUi

class TennisParticipantStatsRankingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr)

@BindingAdapter("bindData")
fun bindData(view: TennisParticipantStatsRankingView, ranking: LiveRankUi?) {
    view.text = ranking?.let { rank -> listOfNotNull("${rank.rank}", rank.points?.let { "($it)" }).joinToString(" ") }
}
