/*
 * Fills a schedule list item for an event row that has no expandable matches. It shows the day
 * offset, start time, match count, status label and colour, optional sport name, and the event and
 * round names. A tap is forwarded to the BaseRowClickListener together with the row and the
 * position it was rendered at. Each view gets its visibility and text on every call, so no value
 * from an earlier row is left behind.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.list

import android.view.View
import androidx.core.content.ContextCompat
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowEventNoMatch
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.getColorByStatus
import com.d3.olympiclibrary.framework.ui.utils.getLabelByStatus

/**
 * listener may be null; in that case a tap on the item does nothing.
 */
class EventNoMatchViewHolder(itemView: View, var listener: BaseRowClickListener?) : BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // The row is cast to RowEventNoMatch, so any other Row type throws ClassCastException.
        val rowEventNoMatch: RowEventNoMatch = any as RowEventNoMatch

        itemView.findViewById<VocabularyTextView>(R.id.day_offset).text = rowEventNoMatch.textDayOffset
        // A null or empty day offset makes the label GONE, so it takes no space.
        if (rowEventNoMatch.textDayOffset.isNullOrEmpty()) {
            itemView.findViewById<VocabularyTextView>(R.id.day_offset).visibility = View.GONE
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.day_offset).visibility = View.VISIBLE
        }

        itemView.findViewById<VocabularyTextView>(R.id.time_value).text = rowEventNoMatch.eventStartTime

        // For example, sizeMatches 2 shows the pattern with matches_count set to 2. At zero, the
        // label is hidden and its text is cleared.
        if (rowEventNoMatch.sizeMatches > 0) {
            itemView.findViewById<VocabularyTextView>(R.id.matches_number).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.matches_number).text = Vocabulary.format(
                    itemView.context.getString(R.string.d3_olympic_mobile_schedule_matches_pattern),
                    "matches_count" to rowEventNoMatch.sizeMatches
            )
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.matches_number).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.matches_number).text = ""
        }

        // The label text and colour resource ids both come from the event status via the status
        // extension functions.
        itemView.findViewById<VocabularyTextView>(R.id.status).text = itemView.context.getString(rowEventNoMatch.eventEntity.status.getLabelByStatus())
        itemView.findViewById<VocabularyTextView>(R.id.status).setTextColor(ContextCompat.getColor(itemView.context, rowEventNoMatch.eventEntity.status.getColorByStatus()))

        // The sport name is written in both branches but is visible only when showSportInfo is
        // true.
        if (rowEventNoMatch.showSportInfo) {
            itemView.findViewById<VocabularyTextView>(R.id.sportname).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.sportname).text = rowEventNoMatch.sportEntity.name
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.sportname).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.sportname).text = rowEventNoMatch.sportEntity.name
        }

        // A null event label shows as an empty string. The round name is shown only when
        // phasesLabel is non-null.
        itemView.findViewById<VocabularyTextView>(R.id.event_name).text = rowEventNoMatch.eventEntity.eventLabel ?: ""
        if (rowEventNoMatch.eventEntity.phasesLabel != null) {
            itemView.findViewById<VocabularyTextView>(R.id.round_name).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.round_name).text = rowEventNoMatch.eventEntity.phasesLabel
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.round_name).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.round_name).text = ""
        }

        // The handler is set again on each render and captures the position passed to this render,
        // not a later one.
        itemView.click {
            listener?.clickOnRow(rowEventNoMatch, position)
        }
    }

}
