package com.d3.olympiclibrary.domain.entity

import com.d3.olympiclibrary.framework.ui.sports.list.row.RowSport
import java.io.Serializable

/**
 * Holds favourite sport rows and their codes in two mutable lists. setFavouirtesCodes refills both
 * in place, keeping them replaced together.
 */
data class FavouritesSports(val favourites: MutableList<RowSport>, val favouriteSportsCode: MutableList<String>): Serializable {

    fun setFavouirtesCodes(rows: List<RowSport>, sportCodes: List<String>) {
        favourites.clear()
        favourites.addAll(rows)

        favouriteSportsCode.clear()
        favouriteSportsCode.addAll(sportCodes)
    }
}
