/*
 * A ranking sport's classification: one line a participant (rank, name, team, result); each line's
 * description reads it whole.
 */
package com.dravirel.legacyuicomponents.widget.rankingresult.common

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class RankingResultsListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    data class Row(val rank: String, val name: String, val team: String?, val result: String?)

    init {
        orientation = VERTICAL
    }

    fun submit(rows: List<Row>) {
        removeAllViews()
        rows.forEach { row ->
            val line = listOfNotNull(row.rank, row.name, row.team, row.result).joinToString("  ")
            addView(TextView(context).apply {
                text = line
                contentDescription = line
            })
        }
    }
}
