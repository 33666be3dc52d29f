/*
 * Binds a compact country row in the medal standings: rank, flag, country label and the four medal
 * counts. The label depends on the device: tablets show the full country name and other devices
 * show the country code. Clicks are forwarded to the optional listener with the bound position.
 */
package com.d3.olympiclibrary.framework.ui.medals.list

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowMedalCountry
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.isTablet

open class MedalCountryViewHolder(
    itemView: View,
    var listener: BaseRowClickListener?,
) :
    BaseViewHolder(itemView) {
    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)

        // The cast requires a RowMedalCountry. Any other Row type throws ClassCastException.
        with(any as RowMedalCountry) {

            itemView.findViewById<VocabularyTextView>(R.id.rank).text = medalCountryItemEntity.medals.rank.toString()
            // Glide fetches the flag URL asynchronously into the flag view.
            Glide.with(itemView.context).load(medalCountryItemEntity.countryEntity.flagUrl)
                .into(itemView.findViewById<ImageView>(R.id.flag))

            // The code is turned into text here so that the non-tablet branch below can use it
            // directly.
            val code = medalCountryItemEntity.countryEntity.code.toString()

            // isTablet is read with the item's Context as receiver. For example, the same row
            // shows the full name on a tablet and only the code on a phone.
            itemView.findViewById<VocabularyTextView>(R.id.country_code).text = itemView.context.run {
                if (isTablet()) {
                    medalCountryItemEntity.countryEntity.name.toString()
                } else {
                    code
                }
            }
            // The counts are written straight through toString. Unlike the by-country holder,
            // there is no dash fallback.
            itemView.findViewById<VocabularyTextView>(R.id.tot).text = medalCountryItemEntity.medals.tot.toString()
            itemView.findViewById<VocabularyTextView>(R.id.gold).text = medalCountryItemEntity.medals.gold.toString()
            itemView.findViewById<VocabularyTextView>(R.id.silver).text = medalCountryItemEntity.medals.silver.toString()
            itemView.findViewById<VocabularyTextView>(R.id.bronze).text = medalCountryItemEntity.medals.bronze.toString()

            // A null listener leaves the click with no effect.
            itemView.click {
                listener?.clickOnRow(this, position)
            }
        }
    }
}
