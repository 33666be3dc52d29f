/*
 * Renders a day cell in its dimmed, non-clickable state, showing the weekday or a translated today
 * label, the day of month and the short month name in the row's locale. The item is drawn at half
 * opacity, and its click handler is replaced with an empty one. Horizontal margins give only the
 * first and last cells a 20dp outer gap.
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

class DayViewDisabledHolder(view: View, var listener: BaseRowClickListener?) : BaseViewHolder(view) {
    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        any as RowDay
        // Today shows the translated today string instead of a weekday, uppercased like the other
        // labels.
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
        itemView.setAlpha(0.5f)
        // Disabled days swallow clicks
        itemView.click { }
        (itemView.layoutParams as RecyclerView.LayoutParams).apply {
            // Every branch sets both margins because holders are recycled across positions. With
            // totalSize 5, position 0 gets a 20dp start margin, position 4 a 20dp end margin, and
            // the others none. When totalSize is 1, the first branch wins, so the lone cell has no
            // end gap.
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
