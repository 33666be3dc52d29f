/*
 * Builds the athlete list for one sport, optionally narrowed to a country, and publishes it as
 * rows through athletesResource. The sport code is read once from the saved state when the object
 * is constructed. The country comes from an explicit argument or else from
 * fullAthletesFiltersResource. setSelectedCountry updates that filter and reloads the list.
 * Without a sport code, an error row is published and no request is made.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.CountElement
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.CountrySelection
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.usecase.GetAthletesBySportAndCountryUseCase
import com.d3.olympiclibrary.framework.ui.athletes.filters.DataFiltersForAthletes
import com.d3.olympiclibrary.framework.ui.athletes.list.row.RowAthlete
import com.d3.olympiclibrary.framework.ui.athletes.list.row.RowCountrySelectedAthlete
import com.d3.olympiclibrary.framework.ui.athletes.list.row.RowSize
import com.d3.olympiclibrary.framework.ui.base.HdxViewModel
import com.d3.olympiclibrary.framework.ui.base.Resource
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowError
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowFooter
import com.d3.olympiclibrary.framework.ui.utils.manageAdvPositionGroupedByType

class OlympicAthletesMainViewModel(private val app: Application, state: SavedStateHandle) :
    HdxViewModel(app) {

    /**
     * Each emission carries the rows to show, the country selection used to build them and the
     * sport code, which is an empty string in the error case.
     */
    val athletesResource: Resource<Triple<List<Row>, CountrySelection, String>> = Resource()
    val fullAthletesFiltersResource: Resource<DataFiltersForAthletes> = Resource()
    /**
     * The same instance is passed into every RowSize, so setResultSize changes the count those
     * rows hold without rebuilding the list.
     */
    val countElement: CountElement = CountElement()
    var selectedSportCode: String?

    private val athletesUseCase: Lazy<GetAthletesBySportAndCountryUseCase> = lazy {
        GetAthletesBySportAndCountryUseCase(
            sdkIntance.provideSchedulers(), sdkIntance.getOlympicRepository()
        )
    }

    init {
        // This is null when the saved state has no sport code, and then every load publishes the
        // error row.
        selectedSportCode =
            state.get<String>(SportEntity.EXTRA_SPORT_CODE)?.let { it }
                ?: run { null }
        fullAthletesFiltersResource.postSuccess(DataFiltersForAthletes())
        getAthletesBySportAndCountry()
    }

    fun getAthletesBySportAndCountry(
        sendAnalitycs: Boolean = true,
        paramCountry: CountryEntity? = null
    ) {
        val filterData = fullAthletesFiltersResource.value
        // An explicit country wins over the filter's country; with neither, the request is sent
        // with a null country code.
        val localFilterCountry = paramCountry ?: filterData?.countryFilterSelected
        val countrySelection = CountrySelection().apply {
            this.countryEntity = localFilterCountry
        }
        selectedSportCode?.let {
            // Nothing is requested unless checkForInitializedSdk returns true for this resource.
            if (checkForInitializedSdk(athletesResource)) {
                val observable = athletesUseCase.value.execute(
                    GetAthletesBySportAndCountryUseCase.Params(
                        it, localFilterCountry?.code
                    )
                ).map {
                    receivedAnalytics(it.second.analyticsEntity, sendAnalitycs)

                    val rowList: MutableList<Row> = mutableListOf()

                    // Rows go in a fixed order: country header, size row, one row per athlete,
                    // then a footer. With three athletes the list holds five rows when
                    // manageAdvPositionGroupedByType runs, and the footer is added after that.
                    rowList.add(
                        RowCountrySelectedAthlete(
                            app.getString(R.string.d3_olimpic_mobile_generic_allcountries),
                            app.getString(R.string.d3_olympic_mobile_athletes_fromcountry),
                            countrySelection
                        )
                    )

                    rowList.add(RowSize(countElement))

                    val listOfRows = it.second.data.map { athleteEntity ->
                        RowAthlete(athleteEntity)
                    }

                    rowList.addAll(listOfRows)
                    rowList.manageAdvPositionGroupedByType()
                    // An empty result gets no footer.
                    if (listOfRows.isNotEmpty()) {
                        rowList.add(
                            RowFooter(
                                footer = it.second.footerEntity
                            )
                        )
                    }
                    Triple(rowList, countrySelection, selectedSportCode ?: "")
                }
                addDisposable(observable, athletesResource)
            }
        } ?: run {
            val rowsEmpty = mutableListOf<Row>(
                RowError("", Vocabulary.getTranslation(app.getString(R.string.error_title_generic)))
            )
            athletesResource.postSuccess(Triple(rowsEmpty, CountrySelection(), ""))
        }
    }

    /**
     * Stores the count, which may be null, on the shared countElement; the row list is not
     * rebuilt.
     */
    fun setResultSize(sizeAthletes: Int?) {
        countElement.count = sizeAthletes
    }

    fun setSelectedCountry(countryEntity: CountryEntity?) {
        // The current filter object is changed in place and posted again; if the filters hold no
        // value yet, nothing is stored.
        fullAthletesFiltersResource.value?.let { dataFiltersCopy ->
            dataFiltersCopy.countryFilterSelected = countryEntity
            fullAthletesFiltersResource.postSuccess(dataFiltersCopy)
        }
        if (countryEntity != null) {
            // The country is passed directly, so the load does not depend on the reposted filter
            // value.
            getAthletesBySportAndCountry(paramCountry = countryEntity)
        } else {
            // Clearing the country reloads the list without a country filter.
            getAthletesBySportAndCountry()
        }
    }

    companion object {
        const val TAG = "OlympicAthletesMainViewModel"
    }
}
