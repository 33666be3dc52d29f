/*
 * Builds the rows of a filterable medals screen and keeps its filter state in step with a filters
 * object held by the SDK instance. Construction copies those shared filters into
 * fullMedalFiltersResource and, when a sport is already selected, loads that discipline at once.
 * The selection setters change the current filter object, write it back through updateFilters and
 * post it again; setSelectedDiscipline also stores the sport in currentDisciplineSelected and
 * reloads. getMedalsByDiscipline picks the discipline use case or the full use case from that
 * field, maps the result into an ordered Row list and passes the stream to addDisposable, which
 * feeds medalsResource.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels.filterable

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.AdvExtraParamsEntity
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.DisciplineSelection
import com.d3.olympiclibrary.domain.entity.MedalsArticleEntity
import com.d3.olympiclibrary.domain.entity.MedalsVideoEntity
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.usecase.GetMedalsByDisciplineUseCase
import com.d3.olympiclibrary.domain.usecase.GetMedalsFullUseCase
import com.d3.olympiclibrary.framework.ui.base.HdxViewModel
import com.d3.olympiclibrary.framework.ui.base.Resource
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowError
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowFooter
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowHorizontalMedalVideoGallery
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowMedalCountAndLastUpdate
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowMedalCountry
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowMedalCountryHeader
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowMedalSingleArticleItem
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowMedalSingleVideoItem
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters.DataFiltersForMedalsTable
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters.Panel
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowSpace
import com.d3.olympiclibrary.framework.ui.utils.Log
import com.d3.olympiclibrary.framework.ui.utils.isTablet
import com.d3.olympiclibrary.framework.ui.utils.manageAdvPositionGroupedByType
import com.d3.olympiclibrary.framework.ui.utils.mergeWithAdvForMedals

/**
 * The SavedStateHandle parameter is accepted but never read; all restored state comes from the
 * SDK's filters holder instead.
 */
class OlympicMedalsFullWithFiltersViewModel(app: Application, state: SavedStateHandle) :
    HdxViewModel(app) {
    /**
     * SUB_1 and SUB_2 are the ad sub-types passed to mergeWithAdvForMedals, SUB_1 for a single
     * discipline's table and SUB_2 for the overall table, so the two tables get separate ad slots.
     */
    companion object {
        const val TAG = "OlympicMedalsFullViewModel"
        const val SUB_1 = "1"
        const val SUB_2 = "2"
    }

    private val application = app
    /**
     * Holds the filters currently shown. Every setter reads its value and does nothing while it is
     * null.
     */
    val fullMedalFiltersResource: Resource<DataFiltersForMedalsTable> = Resource()
    /**
     * Both use cases are built lazily, so the SDK's schedulers and repository are touched only on
     * the first load that needs each one.
     */
    private val fullMedalsUseCase: Lazy<GetMedalsFullUseCase> = lazy {
        GetMedalsFullUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }
    private val disciplineMedalsUseCase: Lazy<GetMedalsByDisciplineUseCase> = lazy {
        GetMedalsByDisciplineUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }
    /**
     * Receives the finished row list, or the load state, from addDisposable. Only
     * getMedalsByDiscipline writes to it.
     */
    val medalsResource: Resource<List<Row>> = Resource()

    /**
     * A single mutable holder whose discipline field alone decides which use case runs. A null
     * discipline means the overall medal table.
     */
    val currentDisciplineSelected: DisciplineSelection = DisciplineSelection()

    /**
     * With no selected sport, nothing is loaded here, so the screen must call
     * getMedalsByDiscipline itself. With one, setSelectedDiscipline both records it and starts the
     * load.
     */
    init {
        val filters = sdkIntance.filtersSingleton.fullMedalsFilters
        fullMedalFiltersResource.postSuccess(filters)
        Log.d(TAG, "medals - init: $filters")
        filters.selectedSport?.let {
            Log.d(TAG, "medals - selected sport: ${filters.selectedSport}")
            setSelectedDiscipline(it)
        }
    }

    // ------------------- BEGIN FILTERS --------------------
    private fun updateFilters(filterData: DataFiltersForMedalsTable) {
        // The filter data is written back to the shared holder before it is posted, so a new
        // instance of this view model starts from the same filters and panel.
        sdkIntance.filtersSingleton.fullMedalsFilters = filterData
        sdkIntance.filtersSingleton.selectedPanel = filterData.panelSelected
        Log.d(TAG, "medals - updateFilters: $filterData")

        fullMedalFiltersResource.postSuccess(filterData)
    }

    /**
     * receivedFromFilter is only passed on to receivedAnalytics, and only when the medals table
     * panel is showing. setSelectedDiscipline always uses the default of true.
     */
    fun getMedalsByDiscipline(receivedFromFilter: Boolean = true) {
        // A discipline with a code takes this branch. A missing discipline or a null code falls
        // through to the run block and loads the full table.
        currentDisciplineSelected.discipline?.code?.let { code ->
            if (checkForInitializedSdk(medalsResource)) {
                // The map runs once for each emission and rebuilds the whole row list. Rows are
                // never patched in place.
                val observable =
                    disciplineMedalsUseCase.value.execute(GetMedalsByDisciplineUseCase.Params(code))
                        .map { resultData ->
                            fullMedalFiltersResource.value?.also {
                                // Analytics fire only while the medals table panel is selected, so
                                // loads behind another panel are not reported. The identity check
                                // is valid because Panel values are enum-like singletons.
                                if (it.panelSelected === Panel.MEDALS_TABLE) {
                                    receivedAnalytics(resultData.second.analyticsEntity, receivedFromFilter)
                                }
                            }
                            val result  = ArrayList<Row>()
                            // data.first holds the medal moments used for the carousel, and
                            // data.second holds the country table with its counts and last update.
                            val medalsDataList = resultData.second.data.first
                            val medalContries = resultData.second.data.second

                            // TOP ADV + SCROLL ITEMS
                            result.add(
                                RowAdv.createTopAdv(
                                    SectionType.MEDALS_FILTERABLE,
                                    isTablet = application.isTablet(),
                                    extra = AdvExtraParamsEntity(currentDisciplineSelected.discipline?.code)
                                )
                            )

                            val medalsScrollableList = ArrayList<Row>()
                            // The carousel row is added only when there are moments. With none,
                            // the count row comes straight after the top ad.
                            if (medalsDataList.isNotEmpty()) {
                                // Videos and articles map to their own item rows. Any other entity
                                // type becomes an error row inside the carousel rather than being
                                // dropped.
                                val scrollRows = medalsDataList.map { item ->
                                    when (item) {
                                        is MedalsVideoEntity -> RowMedalSingleVideoItem(
                                            item,
                                            resultData.second.languageInfo
                                        )
                                        is MedalsArticleEntity -> RowMedalSingleArticleItem(
                                            item,
                                            resultData.second.languageInfo
                                        )
                                        // TODO raise error here?
                                        else -> RowError("Not managed", "No class managed")
                                    }
                                }
                                medalsScrollableList.addAll(scrollRows)

                                result.add(RowHorizontalMedalVideoGallery(
                                    medalsScrollableList,
                                    R.drawable.carousel_speed_background,
                                    application.getString(R.string.d3_olympic_mobile_medals_latestmedalmoments)
                                ))
                            }


                            // MEDAL COUNT AND LAST UPDATE
                            result.add(
                                RowMedalCountAndLastUpdate(
                                    medalContries.lastUpdate,
                                    medalContries.completedMedals,
                                    medalContries.totalMedals,
                                    resultData.second.languageInfo
                                )
                            )

                            // Collects the table body: either one empty-state row or the country
                            // rows with ads mixed in. The header and the list both use it.
                            val listToMerge = ArrayList<Row>()

                            // TABLE .. could be empty too
                            if (medalContries.medalsCountryItemEntity.isEmpty()) {
                                // The empty texts take the sport's name from resultData.first
                                // through the sport_name placeholder, so the message names the
                                // chosen discipline.
                                listToMerge.add(
                                    RowEmpty(
                                        title = Vocabulary.format(
                                            getApplication<Application>().getString(R.string.d3_olympic_mobile_medalsoverall_empty_sport_title), Pair(
                                                "sport_name",
                                                resultData.first.name
                                            )
                                        ),
                                        subtitle = Vocabulary.format(
                                            getApplication<Application>().getString(R.string.d3_olympic_mobile_medalsoverall_empty_sport_message), Pair(
                                                "sport_name",
                                                resultData.first.name
                                            )
                                        ),
                                    )
                                )
                            }
                            else {
                                // Each country row also gets resultData.third. Ads are merged into
                                // this list in place, after the countries are added.
                                listToMerge.addAll(medalContries.medalsCountryItemEntity.map {
                                    RowMedalCountry(
                                        it,
                                        resultData.third
                                    )
                                })

                                // Merge with ads
                                listToMerge.mergeWithAdvForMedals(
                                    sectionType = SectionType.MEDALS_FILTERABLE,
                                    subSection = SUB_1,
                                    isTablet = application.isTablet(),
                                    vmTag = TAG,
                                    extra = AdvExtraParamsEntity(currentDisciplineSelected.discipline?.code),
                                )
                            }

                            // TABLE BLOCK
                            result.add(
                                RowMedalCountryHeader(
                                    medalContries.medalsCountryItemEntity,
                                    listToMerge
                                )
                            )

                            // MERGE table-results with ads
                            result.addAll(listToMerge)

                            // FOOTER
                            if (result.isNotEmpty() && listToMerge.isNotEmpty()) {
                                // By this point result already holds the top ad and the count row,
                                // and listToMerge always holds at least the empty row, so this
                                // footer is added on every load of a discipline.
                                result.add(RowFooter(resultData.second.footerEntity))
                            }

                            // FAKE ELEMENT TO FORCE SCROLLNG
                            result.add(RowSpace(RowSpace.MEDALS_BOTTOM_OFFSET))

                            // ADD METADATA ADV
                            result.manageAdvPositionGroupedByType()

                            // Fixed order of rows: top ad, optional carousel, count row, table
                            // header, table rows with ads, footer, spacer.
                            // manageAdvPositionGroupedByType is applied last, so it sees the whole
                            // list.
                            result
                        }

                // addDisposable subscribes and sends the result to medalsResource. A later call
                // adds a new subscription, and the code here does not cancel the earlier one.
                addDisposable(observable, medalsResource)
            }
        } ?: run {
            // Builds the same layout as the discipline branch, but from the full use case, whose
            // result keeps its data in first and the country extra in second.
            if (checkForInitializedSdk(medalsResource)) {
                val observable =
                    fullMedalsUseCase.value.execute(GetMedalsFullUseCase.Params())
                        .map { result ->
                            val list = ArrayList<Row>()

                            // Same panel gate for analytics as the discipline branch, here reading
                            // from result.first.
                            fullMedalFiltersResource.value?.also {
                                if (it.panelSelected === Panel.MEDALS_TABLE) {
                                    receivedAnalytics(result.first.analyticsEntity, receivedFromFilter)
                                }
                            }

                            // Same layout of data as in the discipline branch: moments first,
                            // country table second.
                            val medalsDataList = result.first.data.first
                            val medalContries = result.first.data.second

                            // TOP ADV + SCROLL ITEMS
                            list.add(
                                RowAdv.createTopAdv(
                                    SectionType.MEDALS_FILTERABLE,
                                    isTablet = application.isTablet(),
                                    extra = AdvExtraParamsEntity()
                                )
                            )

                            val medalsScrollableList = ArrayList<Row>()
                            if (medalsDataList.isNotEmpty()) {
                                val scrollRows = medalsDataList.map { item ->
                                    when (item) {
                                        is MedalsVideoEntity -> RowMedalSingleVideoItem(
                                            item,
                                            result.first.languageInfo
                                        )
                                        is MedalsArticleEntity -> RowMedalSingleArticleItem(
                                            item,
                                            result.first.languageInfo
                                        )
                                        // TODO raise error here?
                                        else -> RowError("Not managed", "No class managed")
                                    }
                                }
                                medalsScrollableList.addAll(scrollRows)

                                list.add(RowHorizontalMedalVideoGallery(
                                    medalsScrollableList,
                                    R.drawable.carousel_speed_background,
                                    application.getString(R.string.d3_olympic_mobile_medals_latestmedalmoments)
                                ))
                            }

                            // MEDAL COUNT AND LAST UPDATE
                            list.add(
                                RowMedalCountAndLastUpdate(
                                    medalContries.lastUpdate,
                                    medalContries.completedMedals,
                                    medalContries.totalMedals,
                                    result.first.languageInfo
                                )
                            )

                            val listToMerge = ArrayList<Row>()

                            // TABLE .. could be empty too
                            if (medalContries.medalsCountryItemEntity.isEmpty()) {
                                // Without a discipline there is no sport name, so the overall
                                // empty texts are translated as they stand, with no placeholder
                                // filled in.
                                listToMerge.add(
                                    RowEmpty(
                                        title = Vocabulary.getTranslation(
                                            getApplication<Application>().getString(R.string.d3_olympic_mobile_medalsoverall_empty_title)
                                        ),
                                        subtitle = Vocabulary.getTranslation(
                                            getApplication<Application>().getString(R.string.d3_olympic_mobile_medalsoverall_empty_message)
                                        )
                                    )
                                )
                            } else {
                                // Country rows get result.second here. Ads are merged with SUB_2
                                // and no discipline code.
                                listToMerge.addAll(medalContries.medalsCountryItemEntity.map {
                                    RowMedalCountry(
                                        it,
                                        result.second
                                    )
                                })

                                // Merge with ads
                                listToMerge.mergeWithAdvForMedals(
                                    sectionType = SectionType.MEDALS_FILTERABLE,
                                    subSection = SUB_2,
                                    isTablet = application.isTablet(),
                                    vmTag = TAG,
                                    extra = AdvExtraParamsEntity(),
                                )
                            }

                            // TABLE BLOCK
                            list.add(
                                RowMedalCountryHeader(
                                    medalContries.medalsCountryItemEntity,
                                    listToMerge
                                )
                            )
                            // MERGE table-results with ads
                            list.addAll(listToMerge)

                            // FOOTER
                            if (listToMerge.isNotEmpty() && listToMerge.any { it !is RowEmpty }) {
                                // Unlike the discipline branch, the footer is left out when the
                                // table holds only the empty-state row. For example, zero
                                // countries gives one RowEmpty and no footer.
                                list.add(RowFooter(result.first.footerEntity))
                            }

                            // FAKE ELEMENT TO FORCE SCROLLNG
                            list.add(RowSpace(RowSpace.MEDALS_BOTTOM_OFFSET))

                            // ADD METADATA ADV
                            list.manageAdvPositionGroupedByType()

                            list
                        }

                // Same hand-off as the discipline branch, into the same medalsResource, so
                // whichever stream emits last sets what the screen shows.
                addDisposable(observable, medalsResource)
            }
        }
    }

    /**
     * Only updates and reposts the filters. It does not reload medals; any country filtering
     * happens wherever the posted filters are read.
     */
    fun setCountrySelection(countryEntity: CountryEntity?) {
        val filter = fullMedalFiltersResource.value
        filter?.let {
            it.countryFilterSelected = countryEntity
            updateFilters(it)
        }
    }

    /**
     * The discipline is stored before the filters are touched, so the reload below sees it even
     * when no filter value is present yet.
     */
    fun setSelectedDiscipline(sportEntity: SportEntity?) {
        currentDisciplineSelected.discipline = sportEntity
        val filter = fullMedalFiltersResource.value
        filter?.let {
            // A null sport clears the sport flag and selectedSport, and the reload then falls back
            // to the full table.
            it.sportFilterSelected = sportEntity != null
            it.selectedSport = sportEntity
            updateFilters(it)
        }
        // Always reloads, even if the same sport is chosen again or the filters are null.
        getMedalsByDiscipline()
    }


    /**
     * Changing the panel only reposts the filters; it does not fetch again. A later load then uses
     * the new panel when deciding whether to send analytics.
     */
    fun updateSelectedPanel(panel: Panel) {
        fullMedalFiltersResource.value?.also {
            it.panelSelected = panel
            updateFilters(it)
        }
    }
}
