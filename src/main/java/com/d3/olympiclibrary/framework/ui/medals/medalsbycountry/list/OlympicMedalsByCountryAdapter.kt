/*
 * Adapter for the medals-by-country list that turns each view type into an inflated layout and its
 * matching view holder. Besides its three named types, it handles literal types for the video
 * gallery, the gallery header, the medal count with last update, and the footer. Every holder
 * except the footer gets the adapter itself as its click listener, so row taps come back through
 * it.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsbycountry.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseAdapter
import com.d3.olympiclibrary.framework.ui.base.list.baserow.FooterViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.medals.list.HeaderHorizontalGalleryViewHolder
import com.d3.olympiclibrary.framework.ui.medals.list.HorizontalMedalVideoGalleryViewHolder
import com.d3.olympiclibrary.framework.ui.medals.list.MedalByCountryViewHolder
import com.d3.olympiclibrary.framework.ui.medals.list.MedalCompletedAndLastUpdateViewHolder

open class OlympicMedalsByCountryAdapter(val context: Context) :
    BaseAdapter(context) {

    /**
     * These are the view types for this list's own rows, and a row's getItemViewType must return
     * one of these values for its holder to be built here.
     */
    object ItemViewType {
        val MEDALS_SPORT = 1
        val HEADER_MEDALS_SPORT = 2
        val HEADER_MEDALS_BY_COUNTRY = 3
    }

    /**
     * Each layout is inflated with attachToRoot false, since the list attaches the view itself.
     * The parent is still passed so the layout params from the XML are applied.
     */
    override fun onCreateViewHolderExtended(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ItemViewType.MEDALS_SPORT -> {
                val itemView =
                    layoutInflater.inflate(R.layout.olympic_item_medals_sport, parent, false)
                MedalSportViewHolder(itemView, this)
            }
            ItemViewType.HEADER_MEDALS_SPORT -> {
                val itemView =
                    layoutInflater.inflate(R.layout.olympic_item_medals_sport_header, parent, false)
                MedalSportHeaderViewHolder(itemView, this)
            }
            ItemViewType.HEADER_MEDALS_BY_COUNTRY -> {
                val itemView =
                    layoutInflater.inflate(
                        R.layout.olympic_item_medals_by_country_header,
                        parent,
                        false
                    )
                MedalByCountryViewHolder(itemView, this)
            }
            // Rows must return exactly these literal numbers from getItemViewType to get the
            // matching holder.
            101 -> {
                val itemView = layoutInflater.inflate(R.layout.olympic_item_horizontal, parent, false)
                HorizontalMedalVideoGalleryViewHolder(itemView, this)
            }
            10 -> {
                val itemView = layoutInflater.inflate(R.layout.olympic_header_horizontal_gallery, parent, false)
                HeaderHorizontalGalleryViewHolder(itemView, this)
            }
            9 -> {
                val itemView = layoutInflater.inflate(R.layout.olympic_header_lastupdate_and_medal_count, parent, false)
                MedalCompletedAndLastUpdateViewHolder(itemView, this)
            }
            -26 -> {
                val itemView = layoutInflater.inflate(R.layout.olympic_footer, parent, false)
                FooterViewHolder(itemView)
            }
            else -> {
                // Any type not matched above gets an empty plain View, so such a row shows nothing
                // instead of failing to build.
                BaseViewHolder(View(context))
            }
        }
    }
}
