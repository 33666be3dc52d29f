/*
 * Picks the layout and view holder for each row of the events-by-sport list from its view type. It
 * passes the adapter itself as the click listener for header and event holders, and each row class
 * reports the matching ItemViewType constant.
 */
package com.d3.olympiclibrary.framework.ui.results.eventslistbysport.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseAdapter
import com.d3.olympiclibrary.framework.ui.base.list.baserow.FooterViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder

internal open class OlympicEventsListAdapter(val context: Context): BaseAdapter(context) {

    /**
     * These values must stay distinct from each other and from the footer type, or a row would be
     * bound by the wrong holder and fail its cast.
     */
    object ItemViewType {
        val EVENTS_LIST_HEADER = 0
        val EVENTS_LIST = 1

    }

    /**
     * Any other view type falls back to a holder over a bare View, so it renders as an empty row.
     */
    override fun onCreateViewHolderExtended(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ItemViewType.EVENTS_LIST_HEADER ->  {
                val view: View = layoutInflater.inflate(R.layout.olympic_header_result_gender, parent, false)
                HeaderEventResultViewHolder(view, this)
            }
            ItemViewType.EVENTS_LIST ->  {
                val view: View = layoutInflater.inflate(R.layout.olympic_results_event_item, parent, false)
                EventResultViewHolder(view, this)
            }
            // footer row
            -26 ->  {
                val view: View = layoutInflater.inflate(R.layout.olympic_footer, parent, false)
                FooterViewHolder(view)
            }
            else -> BaseViewHolder(View(context))
        }
    }
}
