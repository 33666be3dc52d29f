/*
 * Fills a schedule list item for an expandable multiple-match event row: day offset, start time,
 * match count, status label and colour, optional sport name, event and round names, and the expand
 * and collapse arrows. Whether the row is expanded is asked of the ExpandableListener, which is
 * given the row's child rows. A tap passes those children to the listener's toggleRows and stores
 * the result on the row. Every view is written in both branches on each call, so no value from an
 * earlier row is left behind.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.list

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowEventMultipleMatchExpandable
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.getColorByStatus
import com.d3.olympiclibrary.framework.ui.utils.getLabelByStatus

/**
 * When listenerExpandable is null, both arrows are hidden and a tap stores false as the row's
 * expanded state.
 */
class EventMultipleMatchViewHolder(
    itemView: View,
    var listener: BaseRowClickListener?,
    var listenerExpandable: BaseViewHolder.ExpandableListener?
) : BaseViewHolder(
    itemView
) {

    /**
     * The row is cast to RowEventMultipleMatchExpandable, so passing any other Row type throws
     * ClassCastException.
     */
    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        val rowExpandable: RowEventMultipleMatchExpandable = any as RowEventMultipleMatchExpandable

        itemView.findViewById<VocabularyTextView>(R.id.day_offset).text = rowExpandable.textDayOffset
        // A null or empty day offset makes the label GONE, so it takes up no space in the layout.
        if (rowExpandable.textDayOffset.isNullOrEmpty()) {
            itemView.findViewById<VocabularyTextView>(R.id.day_offset).visibility = View.GONE
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.day_offset).visibility = View.VISIBLE
        }

        itemView.findViewById<VocabularyTextView>(R.id.time_value).text = rowExpandable.eventStartTime

        // The count is shown only for at least one match. For example, sizeMatches 3 fills the
        // matches_count placeholder of the pattern with 3. At zero, the label is hidden and its
        // text is cleared.
        if (rowExpandable.sizeMatches > 0) {
            itemView.findViewById<VocabularyTextView>(R.id.matches_number).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.matches_number).text = Vocabulary.format(
                    itemView.context.getString(R.string.d3_olympic_mobile_schedule_matches_pattern),
                    "matches_count" to rowExpandable.sizeMatches
            )
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.matches_number).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.matches_number).text = ""
        }

        // The result is null only when there is no listener. True shows the collapse arrow, and
        // false shows the expand arrow.
        var isExpanded = listenerExpandable?.isExpanded(
                rowExpandable,
                rowExpandable.rowsChildrenInSection
        )
        // Arrows use INVISIBLE rather than GONE, so their space stays reserved and the rest of the
        // row does not shift when they toggle.
        if (isExpanded != null) {
            if (isExpanded!!) {
                itemView.findViewById<ImageView>(R.id.arrow_expandable).visibility = View.INVISIBLE
                itemView.findViewById<ImageView>(R.id.arrow_collapsable).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.arrow_expandable).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.arrow_collapsable).visibility = View.INVISIBLE
            }
        } else {
            itemView.findViewById<ImageView>(R.id.arrow_expandable).visibility = View.INVISIBLE
            itemView.findViewById<ImageView>(R.id.arrow_collapsable).visibility = View.INVISIBLE
        }

        // The status label and its colour are both resource ids, derived from the event status by
        // the getLabelByStatus and getColorByStatus extensions.
        itemView.findViewById<VocabularyTextView>(R.id.status).text = itemView.context.getString(rowExpandable.eventEntity.status.getLabelByStatus())
        itemView.findViewById<VocabularyTextView>(R.id.status).setTextColor(ContextCompat.getColor(itemView.context, rowExpandable.eventEntity.status.getColorByStatus()))

        // The sport name text is always set, but the view is visible only when showSportInfo is
        // true.
        if (rowExpandable.showSportInfo) {
            itemView.findViewById<VocabularyTextView>(R.id.sportname).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.sportname).text = rowExpandable.sportEntity.name
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.sportname).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.sportname).text = rowExpandable.sportEntity.name
        }

        // A null event label shows as an empty string.
        itemView.findViewById<VocabularyTextView>(R.id.event_name).text = rowExpandable.eventEntity.eventLabel ?: ""
        // The round name appears only when phasesLabel is non-null. Otherwise it is hidden and
        // cleared.
        if (rowExpandable.eventEntity.phasesLabel != null) {
            itemView.findViewById<VocabularyTextView>(R.id.round_name).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.round_name).text = rowExpandable.eventEntity.phasesLabel
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.round_name).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.round_name).text = ""
        }

        // The handler is set again on every render, so it always refers to the current row.
        // toggleRows receives the row, its children and false. Its Boolean result is stored with
        // setIsExpanded, and false is stored when there is no listener.
        itemView.click {
            rowExpandable.setIsExpanded(listenerExpandable?.toggleRows(
                rowExpandable, rowExpandable.rowsChildrenInSection, false
            ) ?: false)
        }
    }

}
