/*
 * Shows the favourite sports as a horizontal strip nested inside a list row. Each holder owns one
 * HorizontalAdapter, which is attached to the inner RecyclerView once at construction. Render then
 * feeds it the favourites plus a trailing add item. The edit callback reaches both the pencil icon
 * and the add item, and the outer row click listener is passed to the inner adapter together with
 * the data. With no favourites, the whole container is hidden.
 */
package com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.domain.entity.DisciplineSelection
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.framework.ui.base.list.BaseAdapter
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list.row.RowFavouritesSports
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowAddFavouriteSport
import com.d3.olympiclibrary.framework.ui.utils.click

open class FavouritesSportsViewHolder(
    itemView: View,
    var listener: BaseRowClickListener?,
    val onEditFavouritesCallback: () -> Unit
) : BaseViewHolder(itemView) {

    /**
     * Created once per holder with the edit callback, which it hands on to the add-favourite item.
     */
    val adapter: HorizontalAdapter =
        HorizontalAdapter(
            itemView.context,
            onEditFavouritesCallback
        )
    /**
     * Kept as a field so repeated renders reuse one horizontal layout manager instead of creating
     * a new one each time.
     */
    private val layoutManager: LinearLayoutManager =
        LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

    init {
        itemView.findViewById<RecyclerView>(R.id.recyler_gallery).adapter = adapter
    }

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)

        val row = any as RowFavouritesSports
        itemView.findViewById<RecyclerView>(R.id.recyler_gallery).layoutManager = layoutManager

        // Holders are recycled, so both branches set visibility explicitly. A holder hidden for an
        // empty list is shown again when it later gets favourites.
        if (row.favouritesSports.favourites.isEmpty()) {
            itemView.findViewById<LinearLayout>(R.id.container).visibility = View.GONE
        } else {
            // Trailing row that lets the user add more favourites
            val favouritesPlusOne = row.favouritesSports.favourites.toMutableList()
            // For example, three favourites become four items with the add item last.
            // toMutableList copies the list, so the row's own list is left unchanged.
            // AddFavouriteSportViewHolder never reads the add item's entity or selection.
            favouritesPlusOne.add(RowAddFavouriteSport(SportEntity("", ""), DisciplineSelection()))

            adapter.setData(favouritesPlusOne, listener)

            itemView.findViewById<ImageView>(R.id.pencil).click { onEditFavouritesCallback() }
            itemView.findViewById<LinearLayout>(R.id.container).visibility = View.VISIBLE
        }
    }

    class HorizontalAdapter(
        val context: Context,
        val onEditFavouritesCallback: () -> Unit
    ) : BaseAdapter(
        context
    ) {
        override fun onCreateViewHolderExtended(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return when (viewType) {
                // These type codes come from OlympicDisciplineFilterAdapter and must match the
                // viewType reported for each row. Unknown types get a holder around an empty View.
                OlympicDisciplineFilterAdapter.ItemViewType.SPORT_SELECTED -> FavouriteSportViewHolder(
                    layoutInflater.inflate(
                        R.layout.olympic_item_favourite_sport_selected,
                        parent,
                        false
                    ), this
                )
                OlympicDisciplineFilterAdapter.ItemViewType.SPORT -> FavouriteSportViewHolder(
                    layoutInflater.inflate(
                        R.layout.olympic_item_favourite_sport,
                        parent,
                        false
                    ), this
                )
                OlympicDisciplineFilterAdapter.ItemViewType.ADD_FAVOURITE_SPORT -> AddFavouriteSportViewHolder(
                    layoutInflater.inflate(
                        R.layout.olympic_filter_item_add_favourite,
                        parent,
                        false
                    ), this, onEditFavouritesCallback
                )
                else -> BaseViewHolder(View(context))
            }
        }
    }
}
