/*
 * Binds a RowTabletMedalsSportSelected to the tablet filtered-sport layout. render fills the
 * discipline text and the top label, then shows or hides the optional counter and last-update
 * block. Last, it wires a whole-item click back to the listener. The adapter builds this holder
 * for both tablet sport view types, so the row's isSelected flag decides which text shows.
 */
package com.d3.olympiclibrary.framework.ui.medals.list

import android.widget.TextView

import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowTabletMedalsSportSelected
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.parseToUiLastUpdate

/**
 * Used in Tablet case
 */
class MedalsTabletFilteredSportViewHolder(itemView: View, var listener: BaseRowClickListener?) : BaseViewHolder(itemView){

    override fun render(row: Row, position: Int, totalSize: Int) {
        super.render(row, position, totalSize)
        // The cast throws ClassCastException if the adapter hands this holder any other Row type.
        val rowSportMedals = row as RowTabletMedalsSportSelected

        //Discipline
        if (rowSportMedals.isSelected()){
            // When the row is selected, this shows the chosen discipline's name, or empty text if
            // no discipline is set.
            itemView.findViewById<TextView>(R.id.value).text = rowSportMedals.disciplineSelection.discipline?.name ?: ""
        }else{
            itemView.findViewById<TextView>(R.id.value).text = rowSportMedals.label
        }

        //Label top
        itemView.findViewById<TextView>(R.id.labelTop).text = rowSportMedals.labelTop

        //Count and dates
        rowSportMedals.rowMedalCountAndLastUpdate?.let { rowMedalCountAndLastUpdate ->
            val completedCountries = rowMedalCountAndLastUpdate.completedMedals?.toString() ?: "-"
            // A missing count becomes "-": completed 3 with total null fills the pattern with 3
            // and -.
            val totalCountries = rowMedalCountAndLastUpdate.totalMedals?.toString() ?: "-"
            itemView.findViewById<View>(R.id.container_update).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.header_medal_completed_value)?.text = Vocabulary.format(
                itemView.context.getString(R.string.d3_olympic_mobile_modals_counter_pattern),
                "completed" to completedCountries,
                "total" to totalCountries
            )
            // The fallback covers both a null lastUpdate and a null result from
            // parseToUiLastUpdate.
            itemView.findViewById<TextView>(R.id.header_last_update_value).text = rowMedalCountAndLastUpdate.lastUpdate?.parseToUiLastUpdate(rowMedalCountAndLastUpdate.languageInfo.locale)
                ?: "-"
        }?:let {
            // With no count row the block is INVISIBLE, not GONE, so it still takes its space in
            // the layout.
            itemView.findViewById<View>(R.id.container_update).visibility = View.INVISIBLE
        }

        //Click listener
        itemView.click {
            // The click is bound again on every render so the callback gets the current row and
            // position; a null listener makes clicks do nothing.
            listener?.clickOnRow(rowSportMedals, position)
        }
    }

}
