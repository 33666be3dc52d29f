/*
 * Binds the second-day header of a country schedule with a relative label and the second day's
 * formatted date. Unlike the first-day header, it never shows today; it shows tomorrow only when
 * the first day is today.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule_by_country.list

import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.sports.schedule_by_country.list.row.RowScheduleSecondDay
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.parseToDayNameDayMonthName

open class SecondDayHeaderViewHolder(itemView: View, var listener: BaseRowClickListener?) : BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // The cast throws ClassCastException for any row that is not a RowScheduleSecondDay.
        val secondDayRow = any as RowScheduleSecondDay


        // Both conditions are needed. If the first day is day 7 and is today, a second day of 8
        // shows tomorrow, while a second day of 9, or a first day that is not today, shows
        // upcoming.
        if (secondDayRow.firstDay.isToday && secondDayRow.secondDay.olyDay - secondDayRow.firstDay.olyDay == 1){
            itemView.findViewById<VocabularyTextView>(R.id.label_day).text = Vocabulary.getTranslation(itemView.context.getString(R.string.d3_olympic_mobile_schedulebycountry_tomorrow))
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.label_day).text = Vocabulary.getTranslation(itemView.context.getString(R.string.d3_olympic_mobile_schedulebycountry_upcoming))
        }

        // This shows secondDay's date, not firstDay's, in the row's locale, then upper-cases it
        // with the default locale.
        itemView.findViewById<VocabularyTextView>(R.id.label_day_number).text =
            secondDayRow.secondDay.dateTime.parseToDayNameDayMonthName(secondDayRow.languageInfo.locale).uppercase()
        // The handler is set again on every bind so the listener receives the row and position
        // currently shown.
        itemView.click {
            listener?.clickOnRow(secondDayRow, position)
        }
    }


}
