/*
 * Binds an athlete detail row: it loads the portrait and flag, fills name and country, shows the
 * first sport in the fixed slot and inflates one extra line for each remaining sport, then fills
 * age, birthday, height, weight and the medal counts. Each call to render rewrites every view it
 * touches, so a recycled holder can show a different athlete. Clicks go back to the listener along
 * with the row and its position.
 */
package com.d3.olympiclibrary.framework.ui.athletes.detail.list

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.athletes.detail.list.row.RowAthleteInfo
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.getImageBySportCode

open class AtheleteInfoViewHolder(itemView : View,var listener: BaseRowClickListener?): BaseViewHolder(itemView) {
    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // The adapter must pass a RowAthleteInfo here; any other Row type makes the cast throw
        // ClassCastException.
        val athelete = any as RowAthleteInfo
        athelete.athleteDetailEntity.apply {
            Glide.with(itemView.context)
                .load(image)
                .into(itemView.findViewById<ImageView>(R.id.image))
            Glide.with(itemView.context)
                .load(country.flagUrl)
                .into(itemView.findViewById<ImageView>(R.id.country_flag))
            itemView.findViewById<VocabularyTextView>(R.id.athlete_name).setText(name)
            itemView.findViewById<VocabularyTextView>(R.id.athlete_surnname).setText(surname)
            itemView.findViewById<VocabularyTextView>(R.id.country).setText(country.name)
            // With an empty sport list this block is skipped and the fixed sport icon and name are
            // not set in this call.
            sportList.firstOrNull()?.let {
                itemView.findViewById<ImageView>(R.id.sport_icon).setImageResource(it.code.getImageBySportCode())
                itemView.findViewById<VocabularyTextView>(R.id.sport_name).setText(it.name)
            }
            // Holders are reused, so the extra-sport lines from the previous bind are cleared
            // first; without this they would pile up on every rebind.
            itemView.findViewById<LinearLayout>(R.id.additional_sports_container).removeAllViews()
            // Sports after the first go into the container. For example, 3 sports give rest = 2,
            // and takeLast(2) returns the second and third. With 0 or 1 sport, rest is at most 0
            // and nothing is added.
            val rest = sportList.size-1
            if(rest>0){
                val listRest = sportList.takeLast(rest)
                val inflater =
                    LayoutInflater.from(itemView.findViewById<LinearLayout>(R.id.additional_sports_container).context)
                listRest.forEach {sport ->
                    val row =
                        inflater.inflate(
                            R.layout.olympic_item_athlete_detail_sport_item,
                            itemView.findViewById<LinearLayout>(R.id.additional_sports_container),
                            false
                        )
                    row.findViewById<ImageView>(R.id.sport_icon).setImageResource(sport.code.getImageBySportCode())
                    row.findViewById<VocabularyTextView>(R.id.sport_name).setText(sport.name)
                    itemView.findViewById<LinearLayout>(R.id.additional_sports_container).addView(row)
                }
            }
            itemView.findViewById<VocabularyTextView>(R.id.age_value).setText(age)
            itemView.findViewById<VocabularyTextView>(R.id.born_value).setText(birthday)
            itemView.findViewById<VocabularyTextView>(R.id.height_value).setText(heightString)
            itemView.findViewById<VocabularyTextView>(R.id.weight_value).setText(weight)
            // A null medal count is shown as "-", while 0 is shown as "0".
            medals.apply {
                if(gold!=null){
                    itemView.findViewById<VocabularyTextView>(R.id.gold_value).setText(gold.toString())
                }else{
                    itemView.findViewById<VocabularyTextView>(R.id.gold_value).setText("-")
                }
                if(silver!=null){
                    itemView.findViewById<VocabularyTextView>(R.id.silver_value).setText(silver.toString())
                }else{
                    itemView.findViewById<VocabularyTextView>(R.id.silver_value).setText("-")
                }
                if(bronze!=null){
                    itemView.findViewById<VocabularyTextView>(R.id.bronze_value).setText(bronze.toString())
                }else{
                    itemView.findViewById<VocabularyTextView>(R.id.bronze_value).setText("-")
                }
            }
            // The click handler is set again on every bind so it captures this row and its
            // position instead of the one from an earlier bind.
            itemView.click {
                listener?.clickOnRow(athelete,position)
            }
        }
    }
}
