/*
 * Binds the first-day header of a country schedule, showing a relative label (today, tomorrow or
 * upcoming) and that day's formatted date. The label compares olympic day numbers (olyDay) rather
 * than calendar dates. Each label text is looked up through Vocabulary using a string resource as
 * the key.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule_by_country.list

import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.sports.schedule_by_country.list.row.RowScheduleFirstDay
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.parseToDayNameDayMonthName

open class FirstDayHeaderViewHolder(itemView: View, var listener: BaseRowClickListener?) : BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // The cast throws ClassCastException for any row that is not a RowScheduleFirstDay.
        val firstDayRow = any as RowScheduleFirstDay

        // The order matters because today is tested first. Tomorrow applies only when olympicToday
        // is known and firstDay.olyDay is exactly one more (for example 5 - 4 = 1). Any other gap,
        // or a null olympicToday, falls through to upcoming.
        if (firstDayRow.firstDay.isToday) {
            itemView.findViewById<VocabularyTextView>(R.id.label_day).text = Vocabulary.getTranslation(itemView.context.getString(R.string.d3_olympic_mobile_schedulebycountry_today))
        } else if (firstDayRow.olympicToday != null && firstDayRow.firstDay.olyDay - firstDayRow.olympicToday.olyDay == 1){
            itemView.findViewById<VocabularyTextView>(R.id.label_day).text = Vocabulary.getTranslation(itemView.context.getString(R.string.d3_olympic_mobile_schedulebycountry_tomorrow))
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.label_day).text = Vocabulary.getTranslation(itemView.context.getString(R.string.d3_olympic_mobile_schedulebycountry_upcoming))
        }

        // The date is formatted with the row's language locale, but the argument-less uppercase()
        // uses the device's default locale.
        itemView.findViewById<VocabularyTextView>(R.id.label_day_number).text =
            firstDayRow.firstDay.dateTime.parseToDayNameDayMonthName(firstDayRow.languageInfo.locale).uppercase()
        // Taps pass this row and its adapter position to the listener, if one is set.
        itemView.click {
            listener?.clickOnRow(firstDayRow, position)
        }
    }


}
