/*
 * Builds the discipline filter's rows from the sports list: the "all sports" row, then the
 * favourites block as the user's state allows it (not logged in: the log-in prompt; logged in: the
 * favourite sports, or the empty-favourites row; favourites not available: nothing), then one row
 * per sport by name. The sports are kept in the view model's sportsCached and their analytics
 * handed to receivedAnalytics.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels

import com.d3.olympiclibrary.domain.entity.FavouritesSports
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.D3UserAuthenticationStatus
import com.d3.olympiclibrary.domain.usecase.GetFavouriteSportsUseCase
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list.row.RowEmptyFavourites
import com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list.row.RowFavouritesSports
import com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list.row.RowNotLoggedIn
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowNoFilterSport
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowSport
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class FavouriteSportsRequest(
    private val viewModel: OlympicDisciplineViewModel,
    private val sendAnalytics: Boolean,
    private val loginStatus: D3UserAuthenticationStatus
) : Function<WrapperData<List<SportEntity>>, ObservableSource<List<Row>>> {

    override fun apply(wrapper: WrapperData<List<SportEntity>>): ObservableSource<List<Row>> {
        val selection = viewModel.sportSelection
        val sports = wrapper.data.sortedWith(SportNameComparator())
        viewModel.sportsCached.clear()
        viewModel.sportsCached.addAll(sports)
        viewModel.receivedAnalytics(wrapper.analyticsEntity, sendAnalytics)

        val favourites: Observable<List<String>> =
            if (loginStatus == D3UserAuthenticationStatus.LOGGED_IN)
                viewModel.favouriteSportsUseCase.value.execute(GetFavouriteSportsUseCase.Params())
            else Observable.just(emptyList())

        return favourites.map { codes ->
            val rows = arrayListOf<Row>(RowNoFilterSport(selection))
            when (loginStatus) {
                D3UserAuthenticationStatus.NOT_LOGGED -> rows.add(RowNotLoggedIn(selection))
                D3UserAuthenticationStatus.LOGGED_IN -> {
                    val favouriteRows = sports.filter { codes.contains(it.code) }.map { RowSport(it, selection) }
                    if (favouriteRows.isEmpty()) rows.add(RowEmptyFavourites(selection))
                    else rows.add(RowFavouritesSports(FavouritesSports(favouriteRows.toMutableList(), codes.toMutableList()), selection))
                }
                D3UserAuthenticationStatus.NOT_AVAILABLE -> Unit
            }
            sports.forEach { rows.add(RowSport(it, selection)) }
            rows
        }
    }
}
