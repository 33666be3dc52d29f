/*
 * Loads the country list for a selection screen and publishes it as rows in countryResource. Each
 * load first fetches the user's own country and then the full list. CountriesListMapper turns that
 * list into rows, using the own country and the analytics flag. The selected country is read from
 * the saved state and kept in countrySelection, and changing it always starts a reload.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.CountrySelection
import com.d3.olympiclibrary.domain.usecase.GetCountriesUseCase
import com.d3.olympiclibrary.domain.usecase.GetMyCountryEntityUseCase
import com.d3.olympiclibrary.domain.usecase.GetUserStateUseCase
import com.d3.olympiclibrary.framework.ui.base.HdxViewModel
import com.d3.olympiclibrary.framework.ui.base.Resource
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

class OlympicCountriesViewModel(
    app: Application,
    private val state: SavedStateHandle
) : HdxViewModel(app) {

    private val countriesUseCase: Lazy<GetCountriesUseCase> = lazy {
        GetCountriesUseCase(
            sdkIntance.provideSchedulers(), sdkIntance.getOlympicRepository()
        )
    }
    private val myCountryUseCase: Lazy<GetMyCountryEntityUseCase> = lazy {
        GetMyCountryEntityUseCase(
            sdkIntance.provideSchedulers(), sdkIntance.getOlympicRepository()
        )
    }
    private val userStateUseCase: Lazy<GetUserStateUseCase> = lazy {
        GetUserStateUseCase(
            sdkIntance.provideSchedulers(), sdkIntance.getOlympicRepository()
        )
    }

    val countryResource: Resource<List<Row>> = Resource()

    /**
     * setCountrySelection changes this object in place rather than replacing it, so anything
     * holding it sees the new country.
     */
    val countrySelection = CountrySelection()

    init {
        setCountrySelection(state.get<CountryEntity>("EXTRA_COUNTRY_CODE"))
    }

    fun afterEditMyCountry() {
        // setCountrySelection below also calls getCountries, so this method starts two loads. The
        // selection is read again from the saved state rather than kept from before.
        getCountries()
        setCountrySelection(state.get<CountryEntity>("EXTRA_COUNTRY_CODE"))
    }

    fun getCountries(
        sendAnalytics: Boolean = true
    ) {
        // The own-country request must finish before the list request starts, because the mapper
        // needs its result.
        val observable =
            myCountryUseCase.value.execute(GetMyCountryEntityUseCase.Params()).flatMap { myCountry ->
                countriesUseCase.value.execute(GetCountriesUseCase.Params()).map(
                    CountriesListMapper(
                        this@OlympicCountriesViewModel,
                        sendAnalytics,
                        myCountry
                    )
                )
            }
        addDisposable(observable, countryResource)
    }

    fun setCountrySelection(currentSelection: CountryEntity?) {
        countrySelection.countryEntity = currentSelection
        getCountries()
    }
}
