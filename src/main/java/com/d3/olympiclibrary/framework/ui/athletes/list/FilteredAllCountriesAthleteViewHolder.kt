/*
 * Binds the row shown when all countries are the filter: the row's label goes into the value text,
 * its labelTop into the upper text, and a tap reports the row with its position to the listener.
 */
package com.d3.olympiclibrary.framework.ui.athletes.list

import android.view.View

import com.d3.olympiclibrary.framework.ui.athletes.list.row.RowCountrySelectedAthlete
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.R

open class FilteredAllCountriesAthleteViewHolder(itemView: View, var listener: BaseRowClickListener?) : BaseViewHolder(itemView) {
    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)

        // Any row other than RowCountrySelectedAthlete makes this cast throw.
        val rowSelectedCountry = any as RowCountrySelectedAthlete
        itemView.findViewById<VocabularyTextView>(R.id.value).text = rowSelectedCountry.label
        itemView.findViewById<VocabularyTextView>(R.id.labelTop).text = rowSelectedCountry.labelTop

        itemView.click {
            listener?.clickOnRow(rowSelectedCountry, position)
        }
    }
}
