/*
 * Fills the title above the list of medal winners. It takes a localized pattern string and puts
 * the row's country name into it through Vocabulary.format.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsbycountryandsport.list

import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountryandsport.list.row.RowMedalWinnerHeader

open class MedalWinnerHeaderViewHolder(
    itemView: View,
    var listener: BaseRowClickListener?
) : BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // The cast fails with ClassCastException for any row that is not a RowMedalWinnerHeader.
        val row = any as RowMedalWinnerHeader

        //name
        itemView.findViewById<VocabularyTextView>(R.id.country).text = Vocabulary.format(itemView.context.getString(R.string.d3_olympic_mobile_medallistsbycountry_bysport_pattern),
        "country_code" to row.medalCountryItemEntity.countryEntity.name)
    }
}
