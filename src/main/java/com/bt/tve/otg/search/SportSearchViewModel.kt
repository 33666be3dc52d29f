/*
 * Runs a sport search screen as a state machine held in the searchResults LiveData. doSearch
 * publishes Loading, and handleState, observing forever, turns each state into an AppRepository
 * call. JSON arriving through the native callbacks registered in registerShimCallbacks is parsed
 * by parseSearchResult into Success, Error, ErrorMoreResults or NoResults, while pages build up in
 * cachedResults. Paging works by moving to Reloading, which handleState turns into a searchMore
 * request. Idle stands for the search history being shown, and results that arrive during it are
 * dropped.
 */
package com.bt.tve.otg.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.error.AnalyticsEvents
import app.repository.AppRepository
import app.search.ui.SearchResult
import app.search.ui.SearchResultItem
import app.search.ui.SuggestionResult
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.util.GsonParser
import com.bt.tve.otg.util.ErrorMoreResults
import com.bt.tve.otg.util.Query
import com.bt.tve.otg.util.State
import com.bt.tve.otg.util.State.NoResults
import com.bt.tve.otg.util.State.Error
import com.bt.tve.otg.util.State.Idle
import com.bt.tve.otg.util.State.Loading
import com.bt.tve.otg.util.State.Reloading
import com.bt.tve.otg.util.State.Success
import com.google.gson.JsonParseException
import kotlinx.coroutines.launch

class SportSearchViewModel : ViewModel() {
    private val tag = SportSearchViewModel::class.java.simpleName
    private val searchHistory = MutableLiveData<State<List<String>>>(Idle)
    private val searchResults = MutableLiveData<State<List<SearchResultItem>>>(Idle)
    val suggestions = MutableLiveData<State<List<String>>>(Idle)
    /**
     * Entries built up across pages for the current query. It is null until the first non-empty
     * page, and clearResults empties it but does not null it.
     */
    private var cachedResults: MutableList<SearchResultItem>? = null
    private var query = ""
    /**
     * Taken from getNextPage on each non-empty page and reset by an empty page or clearResults.
     * maybeRunMoreSearch refuses to page while it is false.
     */
    private var hasNextPage = false
    private var loadMoreEnabled = false

    /**
     * Kept as a property so onCleared can remove the same instance that observeForever registered.
     */
    val stateObserver: Observer<State<List<SearchResultItem>>> by lazy { stateListener() }

    /**
     * Runs after the property initializers above, so the lazy stateObserver delegate already
     * exists when it is read here. Since searchResults already holds Idle, observeForever
     * dispatches it at once, so handleState also calls fetchSearchHistory during construction.
     */
    init {
        registerShimCallbacks()
        fetchSearchHistory()
        searchResults.observeForever(stateObserver)
    }

    fun loadMore() {
        viewModelScope.launch {
            AppRepository.searchMore()
        }
    }

    /**
     * Republishes the cached list with force so observers redraw it. This Success carries neither
     * the paging placeholder nor the query.
     */
    fun onResume() {
        val results = cachedResults
        if (results != null) {
            updateState(Success(results), "onResume", true)
        }
    }

    /**
     * Serves both first and follow-up pages, telling them apart only by the current searchResults
     * state, not by which callback fired. A null parse result is ignored, and unparseable JSON is
     * only logged, so the state is left unchanged.
     */
    private fun parseSearchResult(result: String?, forQuery: String?) {
        try {
            val searchResult = GsonParser.fromJson(result, SearchResult::class.java)
            if (searchResult != null) {
                Log.d(tag, "Search result parsed, notifying observers in state ${searchResults.value}")
                if (!searchResult.entries.isNullOrEmpty()) {
                    hasNextPage = searchResult.getNextPage
                    // Success or Loading means a fresh result set, so the cache is replaced;
                    // ErrorMoreResults or Reloading means a follow-up page, so entries are appended
                    // to what is already held.
                    if (searchResults.value is Success || searchResults.value is Loading) {
                        cachedResults = searchResult.entries!!.toMutableList()
                    } else if (searchResults.value is ErrorMoreResults || searchResults.value is Reloading) {
                        // Because of the safe call, a follow-up page that arrives while
                        // cachedResults is still null is not stored.
                        cachedResults?.addAll(searchResult.entries!!)
                    } else {
                        Log.e(tag, "Unexpected state when parsing search results!!")
                        updateState(Idle, "parseSearchResults", false)
                        return
                    }
                    Log.d(tag, "Added " + searchResult.entries!!.size + " now have " + cachedResults?.size + ", hasNextPage: " + hasNextPage)
                    val cached = cachedResults
                    if (cached != null) {
                        // While more pages exist, a trailing item marks the list as still loading
                        val pagedResults = if (hasNextPage) {
                            cached + listOf(SearchResultItem(NoResults))
                        } else cached

                        if (!skipIfHistoryShowing("Results")) {
                            updateState(Success(pagedResults, forQuery), "parseSearchResults", false)
                            // Tops up short pages. Example: a first page of 6 with more to come
                            // calls runMoreSearch(6), and maybeRunMoreSearch sees 6 <= 6 + 2 and
                            // moves to Reloading. This repeats as each appended page arrives until
                            // 10 entries are cached or no pages remain.
                            if (cached.size < 10 && hasNextPage) {
                                runMoreSearch(cached.size)
                            }
                        }
                    }
                } else if (searchResult.errorResponse != null) {
                    Log.d(tag, "---ERROR--- " + searchResult.errorResponse)
                    val state = searchResults.value
                    if (state != null) {
                        Log.d(tag, "ErrorResponse in state: " + state.javaClass.name)
                        val newState: State<List<SearchResultItem>>
                        // Only a failure on the first page clears everything and becomes a full
                        // Error; a failure while paging keeps the shown entries as ErrorMoreResults
                        // so retrySearch can resume.
                        if (searchResults.value == Loading) {
                            clearResults()
                            suggestions.value = NoResults
                            newState = Error(searchResult.errorResponse!!)
                        } else {
                            newState = ErrorMoreResults(searchResult.errorResponse!!)
                        }
                        if (!skipIfHistoryShowing("Error")) {
                            updateState(newState, "parseSearchResults-Error", false)
                        }
                    }
                } else {
                    // With neither entries nor an error, a first page means the search found
                    // nothing, and a later page means paging has ended.
                    val firstPage = searchResults.value == Loading
                    if (firstPage) {
                        AnalyticsEvents.trackExtraDetail(AnalyticsEvent.SEARCH_NO_RESULT, query)
                        clearResults()
                    }
                    hasNextPage = false
                    if (!skipIfHistoryShowing("No results")) {
                        val cached = cachedResults
                        // Example: with 25 entries cached and an empty next page, Success of those
                        // 25 is shown without the placeholder, since hasNextPage is now false.
                        if (firstPage || cached.isNullOrEmpty()) {
                            updateState(NoResults, "parseSearchResults-Unknown", false)
                        } else {
                            updateState(Success(cached, forQuery), "parseSearchResults-Unknown", false)
                        }
                    }
                }
            }
        } catch (ex: JsonParseException) {
            Log.e(tag, "Unable to parse search result from shim", ex)
        }
    }

    /**
     * Suggestions have their own LiveData and never change the results state. An empty list is
     * published as NoResults.
     */
    private fun parseSuggestionResult(result: String?) {
        try {
            val searchResult = GsonParser.fromJson(result, SuggestionResult::class.java)
            if (searchResult != null) {
                Log.d(tag, "Suggestion result parsed, notifying observers")
                if (!searchResult.entries.isEmpty()) {
                    suggestions.value = Success(searchResult.entries)
                } else {
                    suggestions.value = NoResults
                }
            }
        } catch (ex: JsonParseException) {
            Log.e(tag, "Unable to parse suggestion result from shim", ex)
        }
    }

    fun registerShimCallbacks() {
        // Both the first-page and more-results callbacks go to parseSearchResult, and the query
        // the shim reports is passed on as the Success query.
        val searchListener: SportSearchNativeCallbacks.SearchListener = object : SportSearchNativeCallbacks.SearchListener {
            override fun onSearchResultsMore(query: String, data: String) {
                Log.d(tag, "Received search more result from shim for the query $query")
                parseSearchResult(data, query)
            }

            override fun onSearchSuggestionResults(query: String, data: String) {
                Log.d(tag, "Received suggestion result more from shim$data for the query $query")
                parseSuggestionResult(data)
            }

            override fun onSearchResults(query: String, data: String) {
                Log.d(tag, "Received search result from shim for the query $query")
                parseSearchResult(data, query)
            }
        }
        SportSearchNativeCallbacks(searchListener)
    }

    /**
     * Forcing Idle re-runs handleState even when already Idle, which clears suggestions and
     * reloads history. Emptying query also lets the same term be searched again.
     */
    fun resetSearch() {
        query = ""
        AppRepository.stopSearch()
        updateState(Idle, "resetHistoryState", true)
    }

    fun retrySearch(index: Int) {
        when (searchResults.value) {
            is Error -> {
                // handleState ignores Query. Its only effect is to let the next doSearch with the
                // same term pass the same-query check.
                updateState(Query(query), "retrySearch", false)
            }
            is ErrorMoreResults -> {
                // A paging failure is retried by forcing the next-page request even though the
                // state is ErrorMoreResults.
                maybeRunMoreSearch(true, index)
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Sends the next-page request without changing state. This is how the forced retry stays in
     * ErrorMoreResults, so the page that arrives is appended.
     */
    fun requestLoadMore() {
        AnalyticsEvents.trackExtraDetail(AnalyticsEvent.SEARCH_LOAD_MORE, query)
        loadMore()
    }

    fun setLoadMoreEnabled(loadMoreEnabled: Boolean) {
        this.loadMoreEnabled = loadMoreEnabled
    }

    private fun stateListener(): Observer<State<List<SearchResultItem>>> {
        return Observer { state -> handleState(state) }
    }

    /**
     * Each state has at most one side effect. Loading hides history and starts the query,
     * Reloading fetches the next page, and Idle clears suggestions and reloads history. Success,
     * Error, ErrorMoreResults, NoResults and Query are only logged.
     */
    private fun handleState(state: State<List<SearchResultItem>>) {
        if (state is Loading) {
            searchHistory.value = NoResults
            viewModelScope.launch {
                AppRepository.startSearch(query, "")
            }
        } else if (state is Reloading) {
            requestLoadMore()
        } else if (state is Idle) {
            suggestions.value = NoResults

            fetchSearchHistory()

        } else {
            Log.d(tag, "Ignoring invalid state $state")
        }
    }

    /**
     * Suppression uses ==, so it depends on how State defines equality. Passing force as true
     * republishes an equal state so handleState runs again, as doSearch needs when a new query
     * starts while already Loading.
     */
    fun updateState(state: State<List<SearchResultItem>>, caller: String, force: Boolean) {
        val currentState = searchResults.value
        if (currentState != null) {
            if (currentState == state && !force) {
                Log.d(tag, "(" + caller + ") Ignoring State change, already [" + state.javaClass.name + "]")
            } else {
                Log.d(tag, "(" + caller + ") State change, [" + currentState.javaClass.name + " -> " + state.javaClass.name + "]")
                searchResults.value = state
            }
        } else {
            Log.d(tag, "(" + caller + ") No State set, setting State [" + state.javaClass.name + "]")
            searchResults.value = state
        }
    }

    /**
     * Called prior to the ViewModel being destroyed
     */
    override fun onCleared() {
        // observeForever is not tied to a lifecycle, so without this the LiveData would keep
        // calling handleState on a cleared ViewModel.
        searchResults.removeObserver(stateObserver)
        AppRepository.stopSearch()
        AnalyticsEvents.trackExtraDetail(AnalyticsEvent.SEARCH, "hide")
        super.onCleared()
    }

    fun addSearchHistory(searchTerm: String) {
        AnalyticsEvents.trackExtraDetail(AnalyticsEvent.SEARCH_HISTORY_ADD, searchTerm)
        viewModelScope.launch {
            AppRepository.addSearchHistory(searchTerm)
        }
    }

    fun clearAllSearchHistory() {
        AnalyticsEvents.trackEvent(AnalyticsEvent.SEARCH_HISTORY_DELETE_ALL)
        viewModelScope.launch {
            AppRepository.clearSearchHistory()
        }
        // History is reset straight away; the deletion itself runs in a coroutine and may finish
        // later, though fetchSearchHistory, triggered by the Idle (history) state, runs in the same
        // scope.
        resetSearch()
    }

    /**
     * Keeps the same list instance, so cachedResults stays non-null and the append branch in
     * parseSearchResult can still add to it.
     */
    fun clearResults() {
        hasNextPage = false
        cachedResults?.clear()
    }

    fun deleteSearchHistory(searchTerm: String) {
        AnalyticsEvents.trackExtraDetail(AnalyticsEvent.SEARCH_HISTORY_DELETE, searchTerm)
        viewModelScope.launch {
            AppRepository.deleteSearchHistory(searchTerm)
        }
    }

    fun runMoreSearch(itemsInListSize: Int) {
        maybeRunMoreSearch(false, itemsInListSize)
    }

    /**
     * With force, only hasNextPage is checked and the request is sent without a state change.
     * Otherwise a request is made by publishing Reloading, and only when the cache is close to the
     * caller's count.
     */
    fun maybeRunMoreSearch(force: Boolean, itemsInListSize: Int) {
        if (!hasNextPage) {
            Log.d(tag, "Not calling runMoreSearch, hasNextPage is false")
            return
        }
        if (force) {
            Log.d(tag, "Forcing runMoreSearch")
            requestLoadMore()
            return
        }
        val currentState = searchResults.value
        if (currentState != null) {
            // Reloading means a page request is already in flight, and ErrorMoreResults waits for an
            // explicit retry, so neither may start another request.
            if (currentState !is Reloading && currentState !is ErrorMoreResults) {
                if (cachedResults != null) {
                    // Example: with 30 cached, a count of 28 passes (30 <= 30) and Reloading is
                    // published, while 27 fails (30 > 29) and nothing is requested.
                    if (cachedResults!!.size <= itemsInListSize + 2) {
                        Log.d(tag, "Calling runMoreSearch")
                        updateState(Reloading, "runMoreSearch", false)
                    } else if (Log.enabled()) {
                        Log.d(tag, "Not calling runMoreSearch, cached list size (" + cachedResults!!.size + ") isn't equal to last visible index (" + (itemsInListSize + 2) + ")")
                    }
                } else {
                    Log.w(tag, "Not calling runMoreSearch, cachedList is null")
                }
            } else {
                Log.w(tag, "Not calling runMoreSearch, state is: " + currentState.javaClass.name)
            }
        }
    }

    fun doSearch(query: String, filter: String) {
        // A repeat of the current query is ignored, except after retrySearch has set
        // Query.
        if (query == this.query && searchResults.value !is Query) {
            Log.d(tag, "not invoking search : Same query")
            return
        }
        // Must be set before Loading is published, because setValue dispatches synchronously and
        // handleState reads query right away to start the search.
        this.query = query
        updateState(Loading, "doSearch", true)
    }

    fun getSearchHistory(): MutableLiveData<State<List<String>>> {
        return searchHistory
    }

    /**
     * Each call starts its own coroutine on viewModelScope and sets searchHistory once the
     * repository returns the list.
     */
    fun fetchSearchHistory() {
        viewModelScope.launch {
            val list = AppRepository.getHistoryList()

            // An empty history is published as NoResults instead of an empty Success.
            searchHistory.value = if (list.isNullOrEmpty()) {
                NoResults
            } else Success(list)
        }
    }

    fun getSearchResults(): MutableLiveData<State<List<SearchResultItem>>> {
        return searchResults
    }

    /**
     * Returns the same suggestions object under a second name.
     */
    val suggestionsLiveData: MutableLiveData<State<List<String>>>
        get() = suggestions

    /**
     * Checks if the history is currently being shown and if so skips showing other results
     *
     * @param tag The message to emit to the log
     * @return true is we should ignore this, false otherwise
     */
    fun skipIfHistoryShowing(tag: String): Boolean {
        // Idle is only the initial value, or is set by resetSearch or by the unexpected-state
        // branch of parseSearchResult, so it reliably means the history view is active.
        if (searchResults.value is Idle) {
            Log.e(this.tag, "Not Showing  $tag, History is showing")
            return true
        }
        return false
    }

    fun isLoadMoreEnabled(): Boolean {
        return loadMoreEnabled
    }
}
