/*
 * Binds one country's row in the medal table: its name, flag image, gold, silver, bronze and total
 * counts, and its rank. The list adapter calls render with a RowMedalsByCountry. render runs the
 * base render first, then looks up each child view by id on every bind and writes its value. Last,
 * it registers a click that forwards to the optional listener with the position that was bound.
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
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowMedalsByCountry
import com.d3.olympiclibrary.framework.ui.utils.click

open class MedalByCountryViewHolder(
    itemView: View,
    var listener: BaseRowClickListener?,

    ) :
    BaseViewHolder(itemView) {
    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // The cast assumes the adapter only hands this holder a RowMedalsByCountry. Any other Row
        // type throws ClassCastException here.
        with(any as RowMedalsByCountry) {
            itemView.findViewById<VocabularyTextView>(R.id.country).text = medalCountryItemEntity.countryEntity.name
            // Glide loads the flag URL asynchronously into the flag ImageView, tied to the item
            // view's context.
            Glide.with(itemView.context).load(medalCountryItemEntity.countryEntity.flagUrl)
                .into(itemView.findViewById<ImageView>(R.id.country_flag))
            // Each medal count falls back to a dash when it is null. For example, a gold of 3
            // shows "3", and a null gold shows "-". Silver, bronze and total below follow the same
            // rule.
            if (medalCountryItemEntity.medals.gold != null) {
                itemView.findViewById<VocabularyTextView>(R.id.gold_value).text =
                    medalCountryItemEntity.medals.gold.toString()
            } else {
                itemView.findViewById<VocabularyTextView>(R.id.gold_value).text = "-"
            }
            if (medalCountryItemEntity.medals.silver != null) {
                itemView.findViewById<VocabularyTextView>(R.id.silver_value).text =
                    medalCountryItemEntity.medals.silver.toString()
            } else {
                itemView.findViewById<VocabularyTextView>(R.id.silver_value).text = "-"
            }
            if (medalCountryItemEntity.medals.bronze != null) {
                itemView.findViewById<VocabularyTextView>(R.id.bronze_value).text =
                    medalCountryItemEntity.medals.bronze.toString()
            } else {
                itemView.findViewById<VocabularyTextView>(R.id.bronze_value).text = "-"
            }
            if (medalCountryItemEntity.medals.tot != null) {
                itemView.findViewById<VocabularyTextView>(R.id.total_value).text =
                    medalCountryItemEntity.medals.tot.toString()
            } else {
                itemView.findViewById<VocabularyTextView>(R.id.total_value).text = "-"
            }
            // The rank falls back to a dash when it is null, as the counts do.
            if (medalCountryItemEntity.medals.rank != null) {
                itemView.findViewById<VocabularyTextView>(R.id.rank_value).text =
                    medalCountryItemEntity.medals.rank.toString()
            } else {
                itemView.findViewById<VocabularyTextView>(R.id.rank_value).text = "-"
            }
            // With no listener attached, the click is swallowed. Otherwise the listener gets the
            // click together with the adapter position captured at this bind.
            itemView.click {
                listener?.clickOnRow(this, position)
            }
        }
    }
}
