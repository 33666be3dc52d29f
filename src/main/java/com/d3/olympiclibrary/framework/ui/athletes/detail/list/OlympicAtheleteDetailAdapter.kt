/*
 * Creates the view holders for the athlete detail list by turning each view type number into an
 * inflated layout and its matching holder. Every holder except the footer gets this adapter as its
 * click listener, so taps on athlete info, gallery, header and event rows all come back through
 * the adapter. Any type not listed gets a holder around an empty View instead of an error.
 */
package com.d3.olympiclibrary.framework.ui.athletes.detail.list

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseAdapter
import com.d3.olympiclibrary.framework.ui.base.list.baserow.FooterViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder

class OlympicAtheleteDetailAdapter(val context: Context) : BaseAdapter(context) {

    /**
     * Each value selects one branch in onCreateViewHolderExtended, so these numbers must stay
     * distinct from each other and from -26.
     */
    object ItemViewType {

        val ATHLETE_INFO = 0
        val HORIZONTAL_VIDEO_GALLERY = 1
        val HEADER_HORIZONTAL_GALLERY = 2
        val ATHLETE_EVENT_HEADERS = 3
        val ATHLETE_EVENT = 4
    }

    override fun onCreateViewHolderExtended(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {

        // Each branch inflates its layout with attachToRoot false, so the RecyclerView attaches
        // the view itself.
        return when (viewType) {
            ItemViewType.ATHLETE_INFO -> AtheleteInfoViewHolder(
                layoutInflater.inflate(
                    R.layout.olympic_item_athlete_detail_info,
                    parent, false
                ), this
            )
            // The gallery holder passes this adapter on to its nested HorizontalAdapter, so a
            // video or article card tapped in the gallery reaches the same listener as the
            // top-level rows.
            ItemViewType.HORIZONTAL_VIDEO_GALLERY -> HorizontaVideoGalleryViewHolder(
                layoutInflater.inflate(
                    R.layout.olympic_item_horizontal,
                    parent,
                    false
                ), this
            )
            ItemViewType.HEADER_HORIZONTAL_GALLERY -> HeaderHorizontalGalleryViewHolder(
                layoutInflater.inflate(
                    R.layout.olympic_header_horizontal_gallery,
                    parent,
                    false
                ), this
            )
            ItemViewType.ATHLETE_EVENT_HEADERS -> EventsHeaderViewHolder(
                layoutInflater.inflate(
                    R.layout.olympic_athlete_header_events,
                    parent,
                    false
                ), this
            )
            ItemViewType.ATHLETE_EVENT -> EventViewHolder(
                layoutInflater.inflate(
                    R.layout.olympic_athlete_detail_event,
                    parent,
                    false
                ), this
            )
            // footer row type
            -26 -> FooterViewHolder(
                layoutInflater.inflate(
                    R.layout.olympic_footer,
                    parent,
                    false
                )
            )
            else -> BaseViewHolder(View(context))
        }
    }
}
