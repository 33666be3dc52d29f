/*
 * Builds the row list for a top-medalist screen that can be filtered by sport and by country, and
 * keeps those filter choices across view model instances. On creation it reads the saved medalist
 * filters from the SDK's filters singleton, publishes them, and reapplies any saved sport and
 * country, each of which starts a fetch. A fetch runs the top-medalist use case, then the full
 * medals use case, and turns both results into ad, count, header, athlete, empty-state, footer and
 * spacer rows for topMedalistResource. Every filter change goes through updateFilters, which
 * writes the table back to the singleton before republishing it.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels.filterable

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.AdvExtraParamsEntity
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.CountrySelection
import com.d3.olympiclibrary.domain.entity.DisciplineSelection
import com.d3.olympiclibrary.domain.entity.MedalsCountriesEntity
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.usecase.GetMedalsFullUseCase
import com.d3.olympiclibrary.domain.usecase.GetTopmedalistUseCase
import com.d3.olympiclibrary.framework.ui.base.HdxViewModel
import com.d3.olympiclibrary.framework.ui.base.Resource
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowFooter
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowMedalCountAndLastUpdate
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters.DataFiltersForMedalsTable
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters.Panel
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.list.row.RowTopmedalist
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.list.row.RowTopmedalistHeader
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowSpace
import com.d3.olympiclibrary.framework.ui.utils.Log
import com.d3.olympiclibrary.framework.ui.utils.isTablet
import com.d3.olympiclibrary.framework.ui.utils.manageAdvPositionGroupedByType
import com.d3.olympiclibrary.framework.ui.utils.mergeWithAdvForMedals

/**
 * The app reference is used later for string resources and the tablet check that decides ad
 * layout.
 */
class OlympicTopMedalistWithFiltersViewModel(private val app: Application, state: SavedStateHandle) : HdxViewModel(app) {

    companion object {
        /**
         * Besides logging, TAG is passed as the sessionId when ads are merged into the medalist
         * section.
         */
        const val TAG: String = "OlympicTopMedalistViewModel"
    }

    // Medals filters live data
    val medallistFiltersResource = Resource<DataFiltersForMedalsTable>()
    // Top medalists live data
    val topMedalistResource  = Resource<List<Row>>()

    // Current sport and country selected
    val currentSportSelected = DisciplineSelection()
    /**
     * These holders carry the active filters that each fetch reads; a null discipline or country
     * means that filter is off, so its code goes to the use case as null.
     */
    val countrySelection = CountrySelection()

    /**
     * Both use cases are lazy, so the SDK instance is only asked for schedulers and the repository
     * on the first fetch.
     */
    private val topMedalistUseCase : GetTopmedalistUseCase by lazy {
        GetTopmedalistUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }

    private val getMedalsUseCase: GetMedalsFullUseCase by lazy {
        GetMedalsFullUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }

    /**
     * Sport is restored before country, and each setter calls getTopMedalists, so saved filters
     * with both set start two fetches in a row.
     */
    init {
        // Restore previous state of filters
        val medallistFilters = sdkIntance.filtersSingleton.medallistFilters
        medallistFiltersResource.postSuccess(medallistFilters)
        Log.d("OlympicMedalsFullViewModel", "medallist - init: $medallistFilters")
        if (medallistFilters.selectedSport != null) {
            Log.d("OlympicMedalsFullViewModel", "medallist - selected sport: ${medallistFilters.selectedSport}")
            setSelectedDiscipline(medallistFilters.selectedSport)
        }
        if (medallistFilters.countryFilterSelected != null) {
            Log.d("OlympicMedalsFullViewModel", "medallist - selected country: ${medallistFilters.countryFilterSelected}")
            setCountrySelection(medallistFilters.countryFilterSelected)
        }
    }

    /**
     * The panel is stored on the singleton apart from the table as well, so both stay in step with
     * the last published table.
     */
    fun updateFilters(table: DataFiltersForMedalsTable) {
        sdkIntance.filtersSingleton.medallistFilters = table
        sdkIntance.filtersSingleton.selectedPanel = table.panelSelected
        Log.d("OlympicMedalsFullViewModel", "medallist - updateFilters: $table")
        medallistFiltersResource.postSuccess(table)
    }

    /**
     * Nothing is fetched unless checkForInitializedSdk passes for topMedalistResource;
     * sendAnalytics defaults to true and only decides whether receivedAnalytics reports the
     * result.
     */
    fun getTopMedalists(sendAnalytics: Boolean = true) {
        if (checkForInitializedSdk(topMedalistResource)) {
            // The first result is a pair whose first part holds the athletes, analytics and
            // footer, and whose second part goes to every header and athlete row; the medals
            // result is joined to it as the third part of a Triple.
            val observable = topMedalistUseCase.execute(GetTopmedalistUseCase.Params(currentSportSelected.discipline?.code, countrySelection.countryEntity?.code))
                .flatMap { athletesList ->
                    getMedalsUseCase.execute(
                        GetMedalsFullUseCase.Params())
                        .map { medals -> Triple(athletesList.first, athletesList.second, medals) } }
                .map { triple ->
                    medallistFiltersResource.value?.let {
                        // Analytics only go out when the filters resource holds a value and its
                        // panel is MEDALIST.
                        if (it.panelSelected == Panel.MEDALIST) {
                            // Analytics only while the medalist panel is shown
                            receivedAnalytics(triple.first.analyticsEntity, sendAnalytics)
                        }
                    }

                    // Athletes are ordered by ascending medal rank; sortedBy is stable, so
                    // athletes with equal rank keep the order the use case gave them.
                    val sortedTopMedalists = triple.first.data.sortedBy { it.medals.rank }
                    val listOfRows = ArrayList<Row>()
                    val medalistAdvParams = AdvExtraParamsEntity(sport = currentSportSelected.discipline?.code, country = countrySelection.countryEntity?.code)
                    // The top ad always comes first, tagged with the same sport and country codes
                    // as the query.
                    listOfRows.add(RowAdv.createTopAdv(SectionType.MEDALS_FILTERABLE, isTablet = app.isTablet(), extra = medalistAdvParams))

                    // The completed and total medal counts and the last update time are read from
                    // the second element of the medals data.
                    val medalsCountry: MedalsCountriesEntity = triple.third.first.data.second

                    listOfRows.add(
                        RowMedalCountAndLastUpdate(
                            medalsCountry.lastUpdate,
                            medalsCountry.completedMedals,
                            medalsCountry.totalMedals,
                            triple.third.first.languageInfo
                        )
                    )

                    val medalsSection = ArrayList<Row>()
                    // With no athletes the header gets an empty section, and one empty-state row
                    // is chosen by which filters are set; for example, sport set and country null
                    // gives the sport-only message with the sport name filled in.
                    if (sortedTopMedalists.isEmpty()) {
                        listOfRows.add(
                            RowTopmedalistHeader(
                                medalsSection,
                                triple.second
                            )
                        )
                        // Both filters are set, so the message names both the sport and the
                        // country.
                        if (currentSportSelected.discipline?.code != null && countrySelection.countryEntity?.code != null) {
                            listOfRows.add(
                                RowEmpty(
                                    title = Vocabulary.format(
                                        app.getString(R.string.d3_olympic_mobile_medalswinners_noresult_countryandsport), Pair(
                                            "sport_name",
                                            currentSportSelected.discipline?.name
                                        ), Pair("country_name", countrySelection.countryEntity?.name)
                                    ),
                                    subtitle = app.getString(R.string.d3_olympic_mobile_top_medalist_empty_sport_message)
                                )
                            )
                        } else if (countrySelection.countryEntity?.code != null) {
                            listOfRows.add(
                                RowEmpty(
                                    title = Vocabulary.format(
                                        app.getString(R.string.d3_olympic_mobile_medalswinners_noresult_country), Pair(
                                            "country_name",
                                            countrySelection.countryEntity?.name
                                        )
                                    ),
                                    subtitle = app.getString(R.string.d3_olympic_mobile_top_medalist_empty_sport_message)
                                )
                            )
                        } else if (currentSportSelected.discipline?.code != null) {
                            listOfRows.add(
                                RowEmpty(
                                    title = Vocabulary.format(
                                        app.getString(R.string.d3_olympic_mobile_medalswinners_noresult_sport), Pair(
                                            "sport_name",
                                            currentSportSelected.discipline?.name
                                        )
                                    ),
                                    subtitle = app.getString(R.string.d3_olympic_mobile_top_medalist_empty_sport_message)
                                )
                            )
                        } else {
                            // No filter is active, so a generic title and message are used instead
                            // of formatted ones.
                            listOfRows.add(
                                RowEmpty(
                                    app.getString(R.string.d3_olympic_mobile_top_medalist_empty_title),
                                    app.getString(R.string.d3_olympic_mobile_top_medalist_empty_message)
                                )
                            )
                        }
                    } else {
                        // With athletes, each becomes a row, ads are merged into the section, and
                        // the header is given that same mutated list.
                        medalsSection.addAll(sortedTopMedalists.map { athlete -> RowTopmedalist(athlete, triple.second) })
                        val advParams = AdvExtraParamsEntity(sport = currentSportSelected.discipline?.code, country = countrySelection.countryEntity?.code)
                        medalsSection.mergeWithAdvForMedals(SectionType.MEDALS_FILTERABLE, isTablet = app.isTablet(), vmTag = TAG, extra = advParams)
                        listOfRows.add(RowTopmedalistHeader(medalsSection, triple.second))
                    }

                    // The section follows its header; in the empty case it holds nothing, so only
                    // the empty-state row appears after the header.
                    listOfRows.addAll(medalsSection)

                    // Add footer
                    val medalsSize = listOfRows.count { it is RowTopmedalist }
                    // The footer is added only when at least one athlete row is in the list, so
                    // empty results end without it.
                    if (medalsSize > 0) {
                        listOfRows.add(RowFooter(triple.first.footerEntity))
                    }
                    // A fixed spacer of 150 always closes the list, after the footer if there is
                    // one.
                    listOfRows.add(RowSpace(RowSpace.MEDALS_BOTTOM_OFFSET))
                    // Ad positions are adjusted only once every row, the spacer included, has been
                    // added.
                    listOfRows.manageAdvPositionGroupedByType()
                    listOfRows
                }

            // The finished chain and its target resource are handed to addDisposable from the base
            // view model.
            addDisposable(observable, topMedalistResource)
        }
    }

    /**
     * The holder is set first because getTopMedalists reads it to build the query; passing null
     * clears the country filter and refetches without it.
     */
    fun setCountrySelection(country: CountryEntity?) {
        countrySelection.countryEntity = country
        medallistFiltersResource.value?.let {
            it.countryFilterSelected = country
            updateFilters(it)
        }
        getTopMedalists()
    }

    fun setSelectedDiscipline(discipline: SportEntity?) {
        currentSportSelected.discipline = discipline
        medallistFiltersResource.value?.let {
            // sportFilterSelected mirrors whether a discipline is set, so clearing the sport with
            // null also clears the flag.
            it.sportFilterSelected = discipline != null
            it.selectedSport = discipline
            updateFilters(it)
        }
        getTopMedalists()
    }

    // Filters Panels Tabs Selection
    fun updateSelectedPanel(panel: Panel) {
        // Changing panel does not refetch; it only affects whether analytics are sent on the next
        // fetch.
        medallistFiltersResource.value?.let {
            it.panelSelected = panel
            updateFilters(it)
        }
    }
}
