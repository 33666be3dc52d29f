/*
 * Renders one selectable day cell in the horizontal day strip, showing a weekday or translated
 * today label, the day of month and the short month name in the row's locale. Active days are
 * fully opaque and report taps to the listener with the row and position. Inactive days are dimmed
 * and ignore taps. The first and last cells get a 20dp outer margin.
 */
package com.d3.olympiclibrary.framework.ui.sports.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowDay
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.dpToPx
import org.threeten.bp.format.TextStyle

class DayViewHolder(view: View, var listener: BaseRowClickListener?) : BaseViewHolder(view) {
    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        any as RowDay
        if (any.dayEntity.isToday) {
            itemView.findViewById<VocabularyTextView>(R.id.day_name).text =
                    Vocabulary.getTranslation(itemView.context.getString(R.string.d3_olympic_mobile_time_today)).uppercase()
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.day_name).text =
                    any.dayEntity.dateTime.dayOfWeek.getDisplayName(TextStyle.SHORT_STANDALONE, any.languageInfo.locale).uppercase()
        }
        itemView.findViewById<VocabularyTextView>(R.id.day_number).text =
                any.dayEntity.dateTime.dayOfMonth.toString()
        itemView.findViewById<VocabularyTextView>(R.id.month_name).text =
                any.dayEntity.dateTime.month.getDisplayName(TextStyle.SHORT_STANDALONE, any.languageInfo.locale).uppercase()

        // Both branches set alpha and the click handler, since a recycled view may still hold the
        // other state's values.
        if (any.dayEntity.isActive) {
            itemView.setAlpha(1f)
            itemView.click { listener?.clickOnRow(any, position) }
        } else {
            itemView.setAlpha(0.5f)
            // Inactive days swallow clicks
            itemView.click { }
        }

        (itemView.layoutParams as RecyclerView.LayoutParams).apply {
            // Margins are reset in every branch for the same recycling reason. With totalSize 3,
            // position 0 gets a 20dp start margin, position 2 a 20dp end margin, and position 1
            // neither. A single-item list gets only the start margin because position 0 is matched
            // first.
            when (position) {
                0 -> {
                    marginStart = 20.dpToPx()
                    marginEnd = 0.dpToPx()
                }
                totalSize - 1 -> {
                    marginStart = 0.dpToPx()
                    marginEnd = 20.dpToPx()
                }
                else -> {
                    marginStart = 0.dpToPx()
                    marginEnd = 0.dpToPx()
                }
            }
        }
    }
}
