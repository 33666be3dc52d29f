/*
 * Creates view holders for the list of medal winners by country and sport, inflating one layout
 * per view type. The header holder and both winner holders take the adapter itself as their
 * BaseRowClickListener, so their row taps come back through this adapter.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsbycountryandsport.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseAdapter
import com.d3.olympiclibrary.framework.ui.base.list.baserow.FooterViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder

open class OlympicMedalsCountryAndSportWinnerAdapter(
    val context: Context
) : BaseAdapter(context) {

    /**
     * Each view type is paired with one layout and one holder. Layouts are inflated with
     * attachToRoot false, so the RecyclerView attaches them itself.
     */
    override fun onCreateViewHolderExtended(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (viewType) {
            ItemViewType.MEDALS_COUNTRY_AND_SPORT_HEADER -> {
                val view: View = layoutInflater.inflate(R.layout.olympic_item_medals_by_country_and_sport_header, parent, false)
                return MedalCountryAndSportHeaderViewHolder(view,this)
            }
            ItemViewType.MEDALS_WINNER -> {
                val view: View = layoutInflater.inflate(R.layout.olympic_item_medal_winner, parent, false)
                return MedalWinnerViewHolder(view,this)
            }
            ItemViewType.MEDALS_WINNER_HEADER -> {
                val view: View = layoutInflater.inflate(R.layout.olympic_medal_winner_header, parent, false)
                return MedalWinnerHeaderViewHolder(view,this)
            }
            // footer
            -26 -> {
                val view: View = layoutInflater.inflate(R.layout.olympic_footer, parent, false)
                // The footer holder is built without a listener, so footer taps are not reported.
                return FooterViewHolder(view)
            }

            else -> {
                // Any view type not matched above gets a plain, empty View, so the item shows
                // nothing instead of causing an error.
                return BaseViewHolder(View(context))
            }
        }
    }

    /**
     * Each row type's getItemViewType must return one of these distinct values to get its matching
     * holder in onCreateViewHolderExtended.
     */
    object ItemViewType {
        val MEDALS_COUNTRY_AND_SPORT_HEADER = 0
        val MEDALS_WINNER = 1
        val MEDALS_WINNER_HEADER = 2
    }
}
