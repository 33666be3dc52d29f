/*
 * Creates the view holder for each row type in the discipline filter list. Each type inflates its
 * own layout. Selected and unselected variants share one holder class and differ only in layout.
 * The adapter passes itself as the row click listener, and it hands its three callbacks to the
 * favourites, empty-favourites and not-logged-in holders. Taps therefore flow back to the code
 * that built the adapter.
 */
package com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseAdapter
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder

class OlympicDisciplineFilterAdapter(
    val context: Context,
    val onEditFavouritesCallback: () -> Unit,
    val onLoginCallback: () -> Unit,
    val onSignupCallback: () -> Unit)
        : BaseAdapter(context) {

    /**
     * The constants are consecutive offsets from SPORT, so they run from 0 to 7 (for example
     * NOT_LOGGED_IN = 0 + 7 = 7). They must stay distinct because the when below dispatches on
     * them.
     */
    object ItemViewType {
        val SPORT = 0
        val SPORT_SELECTED = SPORT + 1
        val NO_FILTER_SPORT = SPORT + 2
        val NO_FILTER_SPORT_SELECTED = SPORT + 3
        val FAVOURITES_SPORTS = SPORT + 4
        val ADD_FAVOURITE_SPORT = SPORT + 5
        val EMPTY_FAVOURITES = SPORT + 6
        val NOT_LOGGED_IN = SPORT + 7
    }

    /**
     * Any type without a branch gets a bare BaseViewHolder around an empty View rather than an
     * exception. ADD_FAVOURITE_SPORT (5) takes that path, as does any unknown number.
     */
    override fun onCreateViewHolderExtended(parent: ViewGroup, viewType: Int): BaseViewHolder =
            when (viewType) {
                ItemViewType.SPORT -> SportViewHolder(
                    layoutInflater.inflate(R.layout.olympic_filter_item_sport, parent, false), this)
                ItemViewType.SPORT_SELECTED -> SportViewHolder(
                    layoutInflater.inflate(R.layout.olympic_filter_item_sport_selected, parent, false), this)
                ItemViewType.NO_FILTER_SPORT -> AllSportsViewHolder(
                    layoutInflater.inflate(R.layout.olympic_filter_item_all_sport, parent, false), this)
                ItemViewType.NO_FILTER_SPORT_SELECTED -> AllSportsViewHolder(
                    layoutInflater.inflate(R.layout.olympic_filter_item_all_sport_selected, parent, false),
                    this)
                ItemViewType.FAVOURITES_SPORTS -> FavouritesSportsViewHolder(
                    layoutInflater.inflate(R.layout.olympic_item_favourites_sports, parent, false),
                    this,
                    onEditFavouritesCallback
                )
                ItemViewType.EMPTY_FAVOURITES -> EmptyFavouritesViewHolder(
                    layoutInflater.inflate(R.layout.mysports_change_now_for_list, parent, false),
                    this,
                    onEditFavouritesCallback
                )
                // The lambdas forward to the adapter's callback properties, so the holder calls
                // the callbacks given at construction.
                ItemViewType.NOT_LOGGED_IN -> NotLoggedInViewHolder(
                    layoutInflater.inflate(R.layout.mysports_login_signup_for_list, parent, false),
                    this,
                    { onLoginCallback() },
                    { onSignupCallback() }
                )
                else -> BaseViewHolder(View(context))
            }

}
