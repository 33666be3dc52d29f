/*
 * Builds the rows of one sport's event-results list. On creation it reads the sport code from the
 * saved state and starts loading. The use case's observable is mapped by a lambda that groups
 * events by gender into a header followed by result rows, and addDisposable binds the result to
 * eventsListResource. On a landscape tablet the groups form two columns, padded with spacer rows
 * and interleaved so that consecutive rows alternate left and right; otherwise the groups are
 * stacked in one list, with an empty-state row when there are no events.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.EventResultEntity
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.usecase.GetEventsByDisciplineUseCase
import com.d3.olympiclibrary.framework.ui.base.HdxViewModel
import com.d3.olympiclibrary.framework.ui.base.Resource
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowFooter
import com.d3.olympiclibrary.framework.ui.results.eventslistbysport.list.row.RowEventsResult
import com.d3.olympiclibrary.framework.ui.results.eventslistbysport.list.row.RowEventsResultHeader
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowSpace
import com.d3.olympiclibrary.framework.ui.utils.isTabletAndLandcape
import com.d3.olympiclibrary.framework.ui.utils.manageAdvPositionGroupedByType

class OlympicEventsListViewModel(app: Application, state: SavedStateHandle) : HdxViewModel(app) {

    private val application4 = app

    /**
     * Lazy, so the use case is built from sdkIntance's schedulers and repository only on the first
     * load.
     */
    private val eventsUseCase by lazy {
        GetEventsByDisciplineUseCase(sdkIntance.provideSchedulers(), sdkIntance.getOlympicRepository())
    }

    val eventsListResource = Resource<List<Row>>()
    /**
     * When this extra is absent, getEventsListBySport registers no observable and
     * eventsListResource is never fed.
     */
    val selectedSportCode = state.get<String?>(SportEntity.EXTRA_SPORT_CODE)

    init {
        getEventsListBySport()
    }

    /**
     * The analytics flag is forwarded to receivedAnalytics on every emission of the load.
     */
    fun getEventsListBySport(analytics: Boolean = true) {
        // Nothing is loaded unless checkForInitializedSdk returns true for the resource.
        if (checkForInitializedSdk(eventsListResource)) {
            // Genders are de-duplicated and sorted by value, so each gender gets exactly one
            // header, and the groups keep that order.
            val mergeRestag: (WrapperData<Pair<SportEntity, List<EventResultEntity>>>) -> List<Row> = { sportAndList ->
                receivedAnalytics(sportAndList.analyticsEntity, analytics)
                val items = sportAndList.data.second

                val viewRows = arrayListOf<Row>()
                val typeList: List<EventResultEntity.Gender> = items.map { k -> k.gender }.distinct().sortedBy { entity -> entity.value }

                if (application4.isTabletAndLandcape()) {

                    // Two columns padded to equal height, then interleaved row by row
                    val evenList = arrayListOf<Row>()
                    val unevenList = arrayListOf<Row>()
                    // Groups at even indexes go to the left column and groups at odd indexes go to
                    // the right.
                    typeList.forEachIndexed { index, gender ->
                        val evenIndex = index % 2
                        val fList = items.filter { it.gender == gender }
                        val dataList = fList.map { RowEventsResult(it) }
                        if (evenIndex == 0) {
                            evenList.add(RowEventsResultHeader(gender, dataList))
                            evenList.addAll(dataList)
                        } else {
                            unevenList.add(RowEventsResultHeader(gender, dataList))
                            unevenList.addAll(dataList)
                            // After each right-column group, both columns are padded with
                            // RowSpace(20) to equal length, so the next pair of groups starts on
                            // the same line.
                            while (unevenList.size < evenList.size) {
                                unevenList.add(RowSpace(20))
                            }
                            while (evenList.size < unevenList.size) {
                                evenList.add(RowSpace(20))
                            }
                        }
                        // With an odd number of genders the last group has no partner, so the
                        // right column is padded here to match it.
                        if (evenIndex == 0 && gender == typeList.last()) {
                            while (unevenList.size < evenList.size) {
                                unevenList.add(RowSpace(20))
                            }
                            while (evenList.size < unevenList.size) {
                                evenList.add(RowSpace(20))
                            }
                        }
                    }

                    val total = evenList.size + unevenList.size
                    var unevenCounter = 0
                    var evenCounter = 0
                    // Even n takes from the left column and odd n from the right; the range
                    // includes total, and the counters stop reads past either list. Example:
                    // gender A with two events and gender B with one give left [hA, a1, a2] and
                    // right [hB, b1, space], which produce hA, hB, a1, b1, a2, space.
                    for (n in 0..total) {
                        if (n.rem(2) == 0) {
                            if (evenCounter < evenList.size) {
                                viewRows.add(evenList[evenCounter])
                                evenCounter++
                            }
                        } else {
                            if (unevenCounter < unevenList.size) {
                                viewRows.add(unevenList[unevenCounter])
                                unevenCounter++
                            }
                        }
                    }

                } else {
                    // The empty-state row, with the sport name inserted into both strings, comes
                    // only from this single-column branch; with no items the tablet branch yields
                    // no rows at all.
                    if (items.isEmpty()) {
                        viewRows.add(
                                RowEmpty(
                                        title = Vocabulary.format(getApplication<Application>().getString(R.string.d3_olympic_mobile_resultsevents_empty_sport_title), "sport_name" to sportAndList.data.first.name),
                                        subtitle = Vocabulary.format(getApplication<Application>().getString(R.string.d3_olympic_mobile_resultsevents_empty_sport_message), "sport_name" to sportAndList.data.first.name)
                                )
                        )
                    } else {
                        typeList.forEachIndexed { _, gender ->
                            val fList = items.filter { it.gender == gender }
                            val dataList = fList.map { RowEventsResult(it) }
                            viewRows.add(RowEventsResultHeader(gender, dataList))
                            viewRows.addAll(dataList)
                        }
                    }
                }

                viewRows.manageAdvPositionGroupedByType()

                if (viewRows.isNotEmpty()) {
                    // The footer is added only when at least one result row exists, so an
                    // empty-state list has none.
                    if (viewRows.filterIsInstance<RowEventsResult>().isNotEmpty()) {
                        viewRows.add(RowFooter(sportAndList.footerEntity))
                    }
                }
                viewRows
            }

            selectedSportCode?.let { code ->
                val params = GetEventsByDisciplineUseCase.Params(code)
                // The mapping runs on each emission, so the resource always receives fully built
                // rows.
                val observable = eventsUseCase.execute(params).map(mergeRestag)
                addDisposable(observable, eventsListResource)
            }
        }
    }
}
