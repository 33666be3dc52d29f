/*
 * Maps each medals-list view type code to a newly inflated view holder. Each Row reports one of
 * the ItemViewType codes from getItemViewType. onCreateViewHolderExtended, the BaseAdapter hook,
 * then inflates the layout for that code and passes this adapter to the holder as its click
 * listener.
 */
package com.d3.olympiclibrary.framework.ui.medals.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseAdapter
import com.d3.olympiclibrary.framework.ui.base.list.baserow.FooterViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder

open class OlympicMedalsAdapter (val context: Context): BaseAdapter(context){
    /**
     * Codes must stay distinct within this adapter. Rows that return a literal number instead of
     * one of these constants, such as 0 or 1, land on whichever constant has that number.
     */
    object ItemViewType {
        const val MEDALS_COUNTRY = 0
        const val MEDALS_COUNTRY_PREFFERED = 1
        const val HEADER_MEDALS_COUNTRY = 2
        const val LAST_UPDATE = 9
        const val HEADER_HORIZONTAL_GALLERY = 10
        const val MEDALS_FILTERED_SPORT = 11
        const val MEDALS_FILTERED_ALLSPORT = 12
        const val TABLET_MEDALS_FILTERED_SPORT = 13
        const val TABLET_MEDALS_FILTERED_ALLSPORT = 14
        const val HORIZONTAL_MEDAL_VIDEO_GALLERY = 101
    }

    /**
     * The two country codes share MedalCountryViewHolder and differ only in layout, and the header
     * holder receives this adapter twice. Code -26 inflates the footer. Any other code not listed,
     * including -16, gets a BaseViewHolder around a plain View.
     */
    override fun onCreateViewHolderExtended(parent: ViewGroup, viewType: Int): BaseViewHolder = when(viewType){
        ItemViewType.MEDALS_COUNTRY -> MedalCountryViewHolder(layoutInflater.inflate(R.layout.olympic_item_medals_country, parent, false), this)
        ItemViewType.MEDALS_COUNTRY_PREFFERED -> MedalCountryViewHolder(layoutInflater.inflate(R.layout.olympic_item_medals_country_preffered, parent, false), this)
        ItemViewType.HEADER_MEDALS_COUNTRY -> MedalCountryHeaderViewHolder(layoutInflater.inflate(R.layout.olympic_item_medals_country_header, parent, false), this, this)
        ItemViewType.LAST_UPDATE -> MedalCompletedAndLastUpdateViewHolder(layoutInflater.inflate(R.layout.olympic_header_lastupdate_and_medal_count, parent, false), this)
        ItemViewType.HEADER_HORIZONTAL_GALLERY -> HeaderHorizontalGalleryViewHolder(layoutInflater.inflate(R.layout.olympic_header_horizontal_gallery, parent, false), this)
        ItemViewType.MEDALS_FILTERED_SPORT, ItemViewType.MEDALS_FILTERED_ALLSPORT -> MedalsFilteredSportViewHolder(layoutInflater.inflate(R.layout.olympic_filtered_sport, parent, false), this)
        // The sport and all-sport codes share one layout; the tablet holder picks its text from
        // the row's isSelected flag.
        ItemViewType.TABLET_MEDALS_FILTERED_SPORT, ItemViewType.TABLET_MEDALS_FILTERED_ALLSPORT -> MedalsTabletFilteredSportViewHolder(layoutInflater.inflate(R.layout.olympic_tablet_medals_filtered_sport, parent, false), this)
        ItemViewType.HORIZONTAL_MEDAL_VIDEO_GALLERY -> HorizontalMedalVideoGalleryViewHolder(layoutInflater.inflate(R.layout.olympic_item_horizontal, parent, false), this)
        -26 -> FooterViewHolder(layoutInflater.inflate(R.layout.olympic_footer, parent, false))
        else -> BaseViewHolder(View(context))
    }


}
