/*
 * Maps the five numeric item view types of the discipline filter list to view holders. Sport rows
 * and the no-filter row each get a plain or a selected layout, and the favourites strip gets one
 * layout. Each holder receives this adapter as its row click listener, so clicks come back through
 * the base adapter. An unknown type falls back to a holder wrapping an empty View instead of
 * throwing.
 */
package com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.internalUse

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseAdapter
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list.AllSportsViewHolder
import com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list.FavouritesSportsViewHolder
import com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list.SportViewHolder

class InternalUseOlympicDisciplineDisciplineAdapter(
        val context: Context
) : BaseAdapter(context) {

    /**
     * These codes must match the viewType values reported for each row. Selected and unselected
     * variants share a holder class and differ only in the layout they inflate.
     */
    object ItemViewType {
        val SPORT = 0
        val SPORT_SELECTED = 1
        val NO_FILTER_SPORT = 2
        val NO_FILTER_SPORT_SELECTED = 3
        val FAVOURITES_SPORTS = 4
    }

    override fun onCreateViewHolderExtended(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ItemViewType.SPORT -> SportViewHolder(
                    layoutInflater.inflate(
                            R.layout.olympic_item_favourite_sport,
                            parent,
                            false
                    ), this
            )
            ItemViewType.SPORT_SELECTED -> SportViewHolder(
                    layoutInflater.inflate(
                            R.layout.olympic_item_favourite_sport_selected,
                            parent,
                            false
                    ), this
            )
            ItemViewType.NO_FILTER_SPORT -> AllSportsViewHolder(
                    layoutInflater.inflate(
                            R.layout.olympic_filter_item_all_sport,
                            parent,
                            false
                    ), this
            )
            ItemViewType.NO_FILTER_SPORT_SELECTED -> AllSportsViewHolder(
                    layoutInflater.inflate(
                            R.layout.olympic_filter_item_all_sport_selected,
                            parent,
                            false
                    ), this
            )
            // The favourites strip gets an empty edit callback, so its pencil and add-favourite
            // clicks do nothing when it is built by this adapter.
            ItemViewType.FAVOURITES_SPORTS -> FavouritesSportsViewHolder(
                    layoutInflater.inflate(
                            R.layout.olympic_item_favourites_sports,
                            parent,
                            false
                    ), this, {}
            )
            else -> BaseViewHolder(View(context))
        }
    }

    interface Favouriteclicklistener {
        fun addToFavourite(sportCode: String)
        fun removeFromFavourite(sportCode: String)
    }
}
