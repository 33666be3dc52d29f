/*
 * A standings table of any sport: a header row (rank, participant, then the sport's columns, each
 * labelled) above one row per participant with its values ("-" for none).
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.model.StandingTableUI

class AllSportsStandingTable @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    fun bind(table: StandingTableUI?) {
        removeAllViews()
        visibility = if (table == null) GONE else VISIBLE
        table ?: return
        addView(row(listOf("#", "") + table.headers.map { context.getString(it.labelRes) }))
        table.rows.forEach { row ->
            addView(row(listOf(row.rank?.toString().orEmpty(), row.participantName) + row.values.map { it ?: "-" }))
        }
    }

    /** The texts of each row, the header row first. */
    val rowTexts: List<List<String>>
        get() = (0 until childCount).map { index ->
            val row = getChildAt(index) as LinearLayout
            (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() }
        }

    private fun row(cells: List<String>) = LinearLayout(context).apply {
        orientation = HORIZONTAL
        cells.forEachIndexed { index, cell ->
            addView(TextView(context).apply { text = cell }, LayoutParams(0, LayoutParams.WRAP_CONTENT, if (index == 1) 4f else 1f))
        }
    }
}
