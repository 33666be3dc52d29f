/*
 * Binds a RowMedalCountryAndSportHeader to the header of the country-and-sport list. It fills in
 * the sport pictogram and the upper-cased sport name, the country label and flag, and the gold,
 * silver, bronze and total counts. The adapter builds it with itself as the listener. Every render
 * writes every field, so a recycled view never shows values from an earlier row.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsbycountryandsport.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountryandsport.list.row.RowMedalCountryAndSportHeader
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.getImageBySportCode
import com.d3.olympiclibrary.framework.ui.utils.isTablet
import com.google.android.material.imageview.ShapeableImageView

open class MedalCountryAndSportHeaderViewHolder(
    itemView: View,
    var listener: BaseRowClickListener?
) : BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // The cast throws ClassCastException if any other row type is bound here, so the adapter's
        // view types and row classes must stay matched.
        val row = any as RowMedalCountryAndSportHeader

        //sport
        itemView.findViewById<ShapeableImageView>(R.id.sport_pittogram).setBackgroundResource(row.sportEntity.code.getImageBySportCode())
        itemView.findViewById<VocabularyTextView>(R.id.sport).text = row.sportEntity.name.uppercase()

        //country
        if (itemView.context.isTablet())
            // Tablets show the short country code and other devices the full name. Both branches
            // write the same view, so it is always set.
            itemView.findViewById<VocabularyTextView>(R.id.country).text = row.medalCountryItemEntity.countryEntity.code
        else
            itemView.findViewById<VocabularyTextView>(R.id.country).text = row.medalCountryItemEntity.countryEntity.name

        // Glide loads the flag into country_flag in the background, tied to the item view's
        // context.
        Glide.with(itemView.context).load(row.medalCountryItemEntity.countryEntity.flagUrl).into(itemView.findViewById<ImageView>(R.id.country_flag))

        //medal
        if (row.medalCountryItemEntity.medals.gold != null)
            // A null count shows "-" rather than a number, so missing data looks different from
            // zero. For example, gold = 3 shows "3" and gold = null shows "-". The same rule
            // applies to silver, bronze and total below.
            itemView.findViewById<VocabularyTextView>(R.id.gold_value).text = row.medalCountryItemEntity.medals.gold.toString()
        else
            itemView.findViewById<VocabularyTextView>(R.id.gold_value).text = "-"

        if (row.medalCountryItemEntity.medals.silver != null)
            itemView.findViewById<VocabularyTextView>(R.id.silver_value).text = row.medalCountryItemEntity.medals.silver.toString()
        else
            itemView.findViewById<VocabularyTextView>(R.id.silver_value).text = "-"

        if (row.medalCountryItemEntity.medals.bronze != null)
            itemView.findViewById<VocabularyTextView>(R.id.bronze_value).text = row.medalCountryItemEntity.medals.bronze.toString()
        else
            itemView.findViewById<VocabularyTextView>(R.id.bronze_value).text = "-"

        if (row.medalCountryItemEntity.medals.tot != null)
            itemView.findViewById<VocabularyTextView>(R.id.total_value).text = row.medalCountryItemEntity.medals.tot.toString()
        else
            itemView.findViewById<VocabularyTextView>(R.id.total_value).text = "-"

        // The rank container, rank label and divider are set to GONE on every render, so this
        // header never shows them, even if the layout shows them by default.
        itemView.findViewById<LinearLayout>(R.id.rank_container).visibility = View.GONE
        itemView.findViewById<VocabularyTextView>(R.id.rank_label).visibility = View.GONE
        itemView.findViewById<View>(R.id.divider).visibility = View.GONE

        // The click handler is set again on each render so it captures the current row and
        // position. If listener is null, taps do nothing.
        itemView.click {
            listener?.clickOnRow(row, position)
        }
    }
}
