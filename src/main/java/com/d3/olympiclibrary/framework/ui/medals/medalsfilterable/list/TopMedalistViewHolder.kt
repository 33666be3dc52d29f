/*
 * Fills a recycled top medalist row with an athlete's rank, country, short name and medal counts.
 * Glide loads the country flag. The holder also wires taps on the row to the listener.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.list

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.list.row.RowTopmedalist
import com.d3.olympiclibrary.framework.ui.utils.click

class TopMedalistViewHolder(itemView: View, var listener: BaseRowClickListener?)  : BaseViewHolder(itemView) {


	/** @see BaseViewHolder.render */
	@SuppressLint("SetTextI18n")
	override fun render(any: Row, position: Int, totalSize: Int) {
		super.render(any, position, totalSize)
		// Cast fails if the row is not a RowTopmedalist.
		val athleteRow = any as RowTopmedalist
		val athlete = athleteRow.athleteEntity

		itemView.run {
			// Missing values show a dash, for example a null rank displays "-" and rank 3 displays
			// "3". Bronze, silver, gold and total below follow the same rule.
			findViewById<VocabularyTextView>(R.id.rank).text = "${athlete.medals.rank ?: "-"}"
			findViewById<VocabularyTextView>(R.id.country_code).text = athlete.country.name
			// A null short name shows as an empty string rather than a dash.
			findViewById<VocabularyTextView>(R.id.athlete_name).text = "${athlete.displayShortname ?: ""}"
			findViewById<VocabularyTextView>(R.id.bronze).text = "${athlete.medals.bronze ?: "-"}"
			findViewById<VocabularyTextView>(R.id.silver).text = "${athlete.medals.silver ?: "-"}"
			findViewById<VocabularyTextView>(R.id.gold).text = "${athlete.medals.gold ?: "-"}"
			findViewById<VocabularyTextView>(R.id.tot).text = "${athlete.medals.tot ?: "-"}"
			// The flag view must exist in the layout, since it is looked up without a null check.
			Glide.with(context).load(athlete.country.flagUrl).into(findViewById<ImageView>(R.id.flag))
			// Runs only when the inflated layout contains an athlete_image view.
			findViewById<ImageView>(R.id.athlete_image)?.let {
				Glide.with(context)
				.load(it)
				.into(it)
			}
			// Sets the silhouette image when the layout has a placeholder view.
			findViewById<ImageView>(R.id.placeholder)?.setImageResource(R.mipmap.ic_shilouette_unisex)
		}
		itemView.click{
			listener?.clickOnRow(athleteRow,position)
		}

	}
}
