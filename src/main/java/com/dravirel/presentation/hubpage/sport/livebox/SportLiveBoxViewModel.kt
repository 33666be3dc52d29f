/*
 * A sport's live box: its match cards of the chosen day, paged, under their competitions' headers,
 * with the day picker and the live-now switch the back end answers. Turning the switch on asks for
 * the live matches only; choosing a day asks for that day's. Taps on a card or a competition header
 * are handed on as navigation events.
 */
package com.dravirel.presentation.hubpage.sport.livebox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.liveData
import com.dravirel.business.model.matchcards.MatchCardModel
import com.dravirel.business.model.scorecenter.templating.ScoreCenterLiveBoxData
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput
import com.dravirel.business.usecase.scorecenter.livebox.sport.GetSportLiveBoxDataUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.ErrorModel
import com.dravirel.legacyuicomponents.model.sportdata.CompetitionInfoUiModel
import com.dravirel.legacyuicomponents.widget.matchcardlist.ResultsListConfig
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.model.ScoreCenterFilterInputUiModel
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.livebox.model.ScoreCenterLiveBoxDefaultFiltersUiModel
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.switchfilter.model.ScoreCenterSwitchFilterUiModel
import com.dravirel.legacyuicomponents.widget.sportevent.model.MatchCardListItem
import com.dravirel.legacyuicomponents.widget.sportevent.model.SportContextualInfoUi
import com.dravirel.legacyuicomponents.widget.sportevent.model.SportDataCompetitionTypeUi
import com.dravirel.legacyuicomponents.widget.sportevent.model.SportsMatchCardItemUi
import com.dravirel.presentation.scorecenter.common.BaseScoreCenterTemplatedViewModel
import com.dravirel.presentation.scorecenter.mapper.ListFilterMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

@HiltViewModel
class SportLiveBoxViewModel @Inject constructor(
    private val getSportLiveBoxDataUseCase: GetSportLiveBoxDataUseCase,
    private val errorMapper: ErrorMapper,
    private val listFilterMapper: ListFilterMapper,
    savedStateHandle: SavedStateHandle
) : BaseScoreCenterTemplatedViewModel() {

    /**
     * Read from the arguments under SPORT_ID and may be null; it goes unchanged to every use-case
     * call and into each header's contextual info.
     */
    private val sportId: String? = savedStateHandle[SPORT_ID]
    /**
     * The latest source the Pager built, kept so refreshData and onFiltersChanged can invalidate
     * it; null before the first load.
     */
    private var pagingSource: PagingSource<String, SportsMatchCardItemUi>? = null

    /**
     * The first load and later pages are both PAGE_SIZE cards, with no placeholders; cachedIn
     * keeps loaded pages in viewModelScope, so a returning observer gets them without a new
     * request.
     */
    val sportsEventFeed: LiveData<PagingData<SportsMatchCardItemUi>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false)) {
            // Each time the Pager needs a source, a new one is built with inputFilters as they
            // stand then, and stored for later invalidation.
            LiveBoxPagingSource(inputFilters).also { pagingSource = it }
        }.liveData.cachedIn(viewModelScope)

    private val _filtersLiveBox = MutableLiveData<ScoreCenterLiveBoxDefaultFiltersUiModel?>(null)
    val filtersLiveBox: LiveData<ScoreCenterLiveBoxDefaultFiltersUiModel?> = _filtersLiveBox

    private val _isLiveToggled = MutableLiveData(false)
    val isLiveToggled: LiveData<Boolean> = _isLiveToggled

    val isError = MutableLiveData(false)

    private val _errorModel = MutableLiveData<ErrorModel?>(null)
    val errorModel: LiveData<ErrorModel?> = _errorModel

    private val _isResultsEmpty = MutableLiveData(false)
    val isResultsEmpty: LiveData<Boolean> = _isResultsEmpty

    /**
     * Starts true so the loader shows before any load state arrives.
     */
    private val _isLoading = MutableLiveData(true)
    val isLoading: LiveData<Boolean> = _isLoading

    val listConfigData: LiveData<ResultsListConfig> = MutableLiveData(ResultsListConfig(showCompetitionHeaders = true))

    /** The last card or competition tapped, for the screen to open. */
    val openMatch = MutableLiveData<MatchCardListItem?>(null)
    val openCompetition = MutableLiveData<CompetitionInfoUiModel?>(null)

    val filterInputCallback: (ScoreCenterFilterInputUiModel) -> Unit = { selectFilter(it.type, it.id) }

    /** The live-now switch: on, only live matches are asked for; off, the filter is left out. */
    val onSwitchSelectedCallback: (ScoreCenterSwitchFilterUiModel) -> Unit = {
        _isLiveToggled.value = it.isSelected
        selectFilter(it.type, if (it.isSelected) LIVE_NOW_ON else null)
    }

    /**
     * Only sets the event; the fragment clears it once it has navigated.
     */
    val itemClickCallback: (MatchCardListItem) -> Unit = { openMatch.value = it }

    val onCompetitionClickedCallback: (CompetitionInfoUiModel, SportContextualInfoUi) -> Unit = { competition, _ ->
        openCompetition.value = competition
    }

    /**
     * Only the refresh state and the item count matter. While refresh is Loading, only isLoading
     * changes; NotLoading with 0 items gives isError false, errorModel null and isResultsEmpty
     * true, and Error gives isError true, a mapped errorModel and isResultsEmpty false.
     */
    val onPaginationLoadStateCallback: (LoadState, LoadState, Int) -> Unit = { refresh, _, itemCount ->
        _isLoading.value = refresh is LoadState.Loading
        if (refresh !is LoadState.Loading) {
            isError.value = refresh is LoadState.Error
            _errorModel.value = (refresh as? LoadState.Error)?.error?.let(errorMapper::map)
            _isResultsEmpty.value = refresh is LoadState.NotLoading && itemCount == 0
        }
    }

    /** Asks again (the error view's retry). */
    fun refreshData(showLoader: Boolean, withFilterData: Boolean) {
        // With showLoader, the loader shows at once instead of waiting for the next load state.
        if (showLoader) _isLoading.value = true
        pagingSource?.invalidate()
    }

    /**
     * The next source the Pager builds picks up the changed inputFilters and, with no refresh key,
     * starts at the first page, which asks for the filters again.
     */
    override fun onFiltersChanged() {
        pagingSource?.invalidate()
    }

    private fun publishFilters(data: ScoreCenterLiveBoxData) {
        // A response without filters leaves the published filters as they were.
        val filters = data.filters ?: return
        _filtersLiveBox.postValue(ScoreCenterLiveBoxDefaultFiltersUiModel(
            picker = filters.listFilter?.let(listFilterMapper::map),
            liveNow = filters.switchFilter?.let { ScoreCenterSwitchFilterUiModel(it.type, it.isSelected) }
        ))
    }

    /** The cards under a header for each competition (section title), as they come. */
    private fun items(cards: List<MatchCardModel>, previousSection: String?): List<SportsMatchCardItemUi> {
        // section starts at the previous page's last title, so a page that continues the same
        // competition adds no second header. Cards titled A, A, B after "A" give card, card,
        // header B, card; an untitled card gets no header.
        var section = previousSection
        return cards.flatMap { card ->
            val header = card.sectionTitle?.takeIf { it != section }?.let {
                section = it
                // The section title fills both of the first two competition fields, typed
                // COMPETITION.
                SportsMatchCardItemUi.CompetitionHeader(CompetitionInfoUiModel(it, it, SportDataCompetitionTypeUi.COMPETITION), SportContextualInfoUi(sportId))
            }
            // listOfNotNull drops the absent header; a card counts as live only when its status is
            // exactly LIVE.
            listOfNotNull(header, SportsMatchCardItemUi.MatchCard(MatchCardListItem(card.id, card.title, card.home, card.away,
                card.homeScore, card.awayScore, card.info, card.status == LIVE)))
        }
    }

    /** The first page also asks for the filters; the next pages follow the previous page's end cursor. */
    private inner class LiveBoxPagingSource(
        private val filters: List<ScoreCenterFilterInput>
    ) : PagingSource<String, SportsMatchCardItemUi>() {
        /**
         * Kept per source, so a source built after invalidation starts at null and its first page
         * shows a header again.
         */
        private var lastSection: String? = null

        override suspend fun load(params: LoadParams<String>): LoadResult<String, SportsMatchCardItemUi> = try {
            // A null key marks the first page, and only that page asks for the filter data;
            // loadSize is initialLoadSize there and PAGE_SIZE after.
            val data = getSportLiveBoxDataUseCase.execute(sportId, filters, params.loadSize, params.key, withFilterData = params.key == null)
            if (params.key == null) publishFilters(data)
            val items = items(data.matchCards.data, lastSection)
            // Takes the last card's title, and keeps the earlier value when the page is empty or
            // that card has no title.
            lastSection = data.matchCards.data.lastOrNull()?.sectionTitle ?: lastSection
            // Paging runs forward only; nextKey is the end cursor while the back end reports a
            // next page, and null ends the feed.
            LoadResult.Page(
                data = items,
                prevKey = null,
                nextKey = if (data.matchCards.hasNextPage) data.matchCards.endCursor else null
            )
        } catch (e: CancellationException) {
            // Rethrown so a cancelled load is not turned into an error page.
            throw e
        } catch (e: Exception) {
            // Any other failure becomes an Error state, which the load-state callback maps to
            // errorModel.
            LoadResult.Error(e)
        }

        /**
         * A reload after invalidation always starts again from the first page.
         */
        override fun getRefreshKey(state: PagingState<String, SportsMatchCardItemUi>): String? = null
    }

    companion object {
        const val SPORT_ID = "sport_id"
        const val PAGE_SIZE = 10
        const val LIVE = "LIVE"
        /** The id of the live-now switch's "on". */
        const val LIVE_NOW_ON = "true"
    }
}
