/*
 * Binds a country header row by loading the country's flag image, filling a translated title
 * pattern with the upper-cased country code, and sending row taps to an optional listener. The
 * base render runs first, then the row-specific views are set.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule_by_country.list

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.sports.schedule_by_country.list.row.RowScheduleCountry
import com.d3.olympiclibrary.framework.ui.utils.click
import java.util.Locale

open class CountryHeaderViewHolder(itemView: View, var listener: BaseRowClickListener?) : BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // The cast throws ClassCastException if any other Row type is bound to this holder.
        val countryRow = any as RowScheduleCountry
        val flagUrl: String? = countryRow.countryEntity.flagUrl
        // flagUrl may be null and is handed to Glide unchanged.
        Glide.with(itemView.context).load(flagUrl).into(itemView.findViewById<ImageView>(R.id.flag))
        // Locale.ROOT keeps upper-casing independent of the device locale, so "ita" becomes "ITA"
        // even under a Turkish locale, where it would otherwise become "İTA".
        itemView.findViewById<VocabularyTextView>(R.id.country).text = Vocabulary.format(
            itemView.context.getString(R.string.d3_olympic_mobile_schedulebycountry_title_pattern),
            "country_code" to countryRow.countryEntity.code.uppercase(Locale.ROOT))
        // The handler is set again on every bind so it captures the current row and position; with
        // a null listener, taps do nothing.
        itemView.click {
            listener?.clickOnRow(countryRow, position)
        }
    }


}
