/*
 * Loads the sports list for a discipline picker and publishes it as rows in sportsResource. A load
 * first gets the user's login state, then the sports. Both are then handed to
 * FavouriteSportsRequest, which produces the final rows. The selected sport comes from the saved
 * state at construction and lives in sportSelection, and setting it starts a load. changedFav only
 * relays a flag posted through changeFavouriteSports.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.d3.olympiclibrary.domain.entity.DisciplineSelection
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.usecase.GetFavouriteSportsUseCase
import com.d3.olympiclibrary.domain.usecase.GetSportsUseCase
import com.d3.olympiclibrary.domain.usecase.GetUserStateUseCase
import com.d3.olympiclibrary.framework.ui.base.HdxViewModel
import com.d3.olympiclibrary.framework.ui.base.Resource
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

class OlympicDisciplineViewModel(app: Application, state: SavedStateHandle) :
    HdxViewModel(app) {

    private val sportsUseCase: Lazy<GetSportsUseCase> = lazy {
        GetSportsUseCase(
            sdkIntance.provideSchedulers(), sdkIntance.getOlympicRepository()
        )
    }

    internal val favouriteSportsUseCase: Lazy<GetFavouriteSportsUseCase> = lazy {
        GetFavouriteSportsUseCase(
            sdkIntance.provideSchedulers(), sdkIntance.getOlympicRepository()
        )
    }

    private val userStateUseCase: Lazy<GetUserStateUseCase> = lazy {
        GetUserStateUseCase(
            sdkIntance.provideSchedulers(), sdkIntance.getOlympicRepository()
        )
    }

    val sportsResource: Resource<List<Row>> = Resource()
    val changedFav: Resource<Boolean> = Resource()
    val sportsCached: ArrayList<SportEntity> = arrayListOf()
    /**
     * setSportSelection changes this object in place and never replaces it.
     */
    val sportSelection: DisciplineSelection = DisciplineSelection()

    init {
        setSportSelection(state.get<SportEntity>(SportEntity.EXTRA_SPORT_ENTITY))
    }

    /**
     * Posts the flag as it is; this class does not reload sports in response.
     */
    fun changeFavouriteSports(value: Boolean) {
        changedFav.postSuccess(value)
    }

    fun getSports(
        sendAnalytics: Boolean = true
    ) {
        // The status callback is a no-op; the status is consumed from the stream instead
        val observable = userStateUseCase.value.execute(GetUserStateUseCase.Params {
        }).flatMap(
            { loginStatus ->
                sportsUseCase.value.execute(GetSportsUseCase.Params()).flatMap(
                    FavouriteSportsRequest(this@OlympicDisciplineViewModel, sendAnalytics, loginStatus)
                )
            })
        addDisposable(observable, sportsResource)
    }

    /**
     * Each call reloads the whole list, even when the selection has not changed. For example, init
     * calls it once, so constructing the object starts one load.
     */
    fun setSportSelection(currentSelection: SportEntity?) {
        sportSelection.discipline = currentSelection
        getSports()
    }

}
