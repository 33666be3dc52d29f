/*
 * Builds the view holders for a top medalist list, choosing a holder and layout from the view type
 * each row reports. Medalist and preferred-country rows share one layout and holder. Header rows
 * get their own layout. The adapter passes itself as the click listener to both holder kinds, so
 * row taps come back to it.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseAdapter
import com.d3.olympiclibrary.framework.ui.base.list.baserow.FooterViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder

class OlympicTopmedalistAdapter(val context: Context) : BaseAdapter(context) {
	/**
	 * View type ids that the row classes return from getItemViewType and that the when block below
	 * matches on.
	 */
	object ItemViewType {
		val TOP_MEDALIST get() = 0
		val TOP_MEDALIST_PREFFERED_COUNTRY get() = 1
		val TOP_MEDALIST_HEADER get() = 2
		val LAST_UPDATE get() = 9
	}
	
	override fun onCreateViewHolderExtended(parent: ViewGroup, viewType: Int): BaseViewHolder {
		return when (viewType) {
			ItemViewType.TOP_MEDALIST -> TopMedalistViewHolder(layoutInflater.inflate(R.layout.olympic_item_top_medalist, parent, false),this)
			// Uses the same layout as plain medalist rows, so the separate id only keeps these
			// rows in their own recycling pool.
			ItemViewType.TOP_MEDALIST_PREFFERED_COUNTRY ->TopMedalistViewHolder(layoutInflater.inflate(R.layout.olympic_item_top_medalist, parent, false),this)
			ItemViewType.TOP_MEDALIST_HEADER -> TopMedalistHeaderViewHolder(layoutInflater.inflate(R.layout.olympic_item_top_medalist_header, parent, false),this)
			// footer row view type
			-26 -> FooterViewHolder(layoutInflater.inflate(R.layout.olympic_footer, parent, false))
			else -> BaseViewHolder(View(context))
		}
	}

}
