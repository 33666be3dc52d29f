/*
 * Binds a sport-header row in the medals-by-country list. It shows the row's last update,
 * formatted with the row's language locale, and a title built by filling a localized pattern with
 * the country name in upper case. The stored listener is not read during render.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsbycountry.list

import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountry.list.row.RowMedalSportHeader
import com.d3.olympiclibrary.framework.ui.utils.parseToUi
import java.util.Locale

class MedalSportHeaderViewHolder(
    itemView: View,
    var listener: BaseRowClickListener?
) : BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        val row = any as RowMedalSportHeader

        // The ?. skips this step when the inflated layout has no last-update view, so the same
        // holder can bind layouts without that field.
        itemView.findViewById<VocabularyTextView>(R.id.header_last_update_value)
            ?.text = row.lastUpdate.parseToUi(row.languageInfo.locale)

        // Locale.ROOT keeps the upper-casing independent of the device language, and the name
        // replaces the country_code placeholder in the pattern.
        itemView.findViewById<VocabularyTextView>(R.id.country)
            .text =
            Vocabulary.format(
                itemView.context.getString(R.string.d3_olympic_mobile_medalsbycountry_bysport_pattern),
                "country_code" to row.countryEntity.name.uppercase(Locale.ROOT)
            )
    }
}
