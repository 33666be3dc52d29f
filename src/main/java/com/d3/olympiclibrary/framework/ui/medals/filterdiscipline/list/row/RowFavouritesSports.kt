/*
 * List row pairing the user's favourite sports with the current discipline selection; its view
 * type tells the discipline filter adapter to bind it with the favourites-sports layout.
 */
package com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list.row

import com.d3.olympiclibrary.domain.entity.DisciplineSelection
import com.d3.olympiclibrary.domain.entity.FavouritesSports
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list.OlympicDisciplineFilterAdapter

open class RowFavouritesSports(val favouritesSports: FavouritesSports, val sportSelection: DisciplineSelection) : Row {

    override fun getItemViewType(): Int = OlympicDisciplineFilterAdapter.ItemViewType.FAVOURITES_SPORTS
}
