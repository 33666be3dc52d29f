/*
 * Pages upcoming live events from the repository by genre and month, and exposes list state,
 * genres, scroll target and calendar month as LiveData. The view model observes its own stateData:
 * posting Loading or Reloading makes onChanged call requestEvents, whose result passes through
 * onEventsLoaded back into a Success state. A Success then re-runs selectMonth, unless a
 * scroll-triggered page produced it; selectMonth either signals a scroll position or loads more
 * pages until the month appears. The first events load starts after genres load at init, and each
 * successful feed schedules an auto refresh on a main-thread Handler.
 */
package app.ixrorix

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.guide.GenreFilterBar
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.TVEApplication
import com.bt.tve.otg.coroutine.AppException
import com.bt.tve.otg.util.IntLiveData
import com.bt.tve.otg.util.State
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class UpcomingLiveEventsViewModel(
    val repository: UpcomingLiveEventsRepository,
    val liveOnly: Boolean,
    val includeTestEvents: Boolean
) : ViewModel(),
    Observer<State<UpcomingLiveEventsViewModel.UpcomingLiveEventData>> {

    /**
     * isAutoLoading is true when more pages are still being fetched to reach the selected month,
     * so the view can tell an interim result from a final one.
     */
    data class UpcomingLiveEventData(val eventList: List<UpcomingItem>, val isAutoLoading: Boolean)

    private val logTag = UpcomingLiveEventsViewModel::class.java.simpleName

    private val stateData = MutableLiveData<State<UpcomingLiveEventData>>(State.Idle)

    private val genresData = MutableLiveData<State<Array<String>>>(State.Idle)

    /**
     * -1 means no scroll target; requestEvents posts -1 again when a load fails.
     */
    private val scrollPositionData = IntLiveData(-1)

    private val calendarIndexData = IntLiveData(0)

    private val anchorIndexData = IntLiveData(-1)

    private val genreSelectionData = MutableLiveData<String>()

    private val pageSize: Int = 10

    /**
     * startIndex and endIndex are the window passed to the repository; paging moves both forward,
     * while a genre change or auto refresh resets them to 0 and pageSize.
     */
    private var startIndex = 0
    private var endIndex: Int = pageSize
    private var selectedGenre: String = ""
    private var selectedMonthIndex = 0

    private var hasNextPage = false

    /**
     * Passed to the repository and also lets updateState post a state equal to the current one.
     */
    private var newSearch = true

    /**
     * Set while the selected month is not yet in the loaded events, so onEventsLoaded keeps
     * marking results as auto loading.
     */
    private var pendingAutoLoad = false

    private var lastScrollIndex = 0
    /**
     * Marks the next Success as a scroll-triggered page so onChanged skips selectMonth, which
     * would otherwise jump the list back to the selected month.
     */
    private var loadingMoreOnScroll = false

    private val mainHandler = Handler(Looper.getMainLooper())

    val liveEvents: MutableLiveData<State<UpcomingLiveEventData>>
        get() = stateData

    val genres: MutableLiveData<State<Array<String>>>
        get() = genresData

    val position: IntLiveData
        get() = scrollPositionData

    val calendarIndex: IntLiveData
        get() = calendarIndexData

    val anchorIndex: IntLiveData
        get() = anchorIndexData

    val genre: MutableLiveData<String>
        get() = genreSelectionData

    init {
        // observeForever is used because a ViewModel has no lifecycle owner; onCleared removes
        // this observer.
        stateData.observeForever(this)
        loadGenres()
    }

    /**
     * Loading and Reloading both start a request, so every call to updateState with either state
     * fetches the current window.
     */
    override fun onChanged(state: State<UpcomingLiveEventData>) {
        if (state is State.Loading || state is State.Reloading) {
            Log.d(logTag, "loading state observed for | genre: $selectedGenre | startIndex: $startIndex | endIndex: $endIndex | new search: $newSearch ")
            requestEvents()
        } else if (state is State.Success) {
            if (loadingMoreOnScroll) {
                loadingMoreOnScroll = false
            } else {
                selectMonth(selectedMonthIndex)
            }
        } else {
            Log.d(logTag, "State [${state.javaClass.name}] received but no special handling")
        }
    }

    override fun onCleared() {
        Log.d(logTag, "onCleared")
        stateData.removeObserver(this)
        // Drops any pending runAutoRefresh so it cannot run after the view model is cleared.
        mainHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    private fun loadGenres() {
        viewModelScope.launch {
            try {
                val sportsGenres = repository.getSportGenres()
                if (sportsGenres.isEmpty()) {
                    Log.e(logTag, "Sport genres are null, was the scope cancelled?")
                } else {
                    if (includeTestEvents && !liveOnly) {
                        // The extra "Test Events" genre is only offered when test events are
                        // included and the list is not live only.
                        genresData.postValue(State.Success(sportsGenres + "Test Events"))
                    } else {
                        genresData.postValue(State.Success(sportsGenres))
                    }
                    // Selecting the default genre here is what starts the first events load,
                    // through updateState(State.Loading).
                    selectGenre(GenreFilterBar.allChannelsLabel)
                }
            } catch (e: AppException) {
                genresData.postValue(State.Error(e.errorResponse))
            }
        }
    }

    fun loadNextPage() {
        // Example: a window of 0..10 becomes 10..20; Reloading rather than Loading is posted.
        startIndex = endIndex
        endIndex += pageSize
        newSearch = false
        updateState(State.Reloading, "scrollPositionUpdated")
    }

    fun loadMoreResults() {
        // Grows the window by three pages, e.g. 10..20 becomes 20..50, so a distant month is
        // reached in fewer round trips.
        startIndex = endIndex
        endIndex += (pageSize * 3)
        newSearch = false
        updateState(State.Loading, "loadMoreResultsFromMonthSelection")
    }

    fun setAnchorIndex(index: Int) {
        anchorIndexData.value = index
    }

    fun selectGenre(genre: String) {
        Log.d(logTag, "Genre selected: $genre")
        val genreChanged = selectedGenre != genre
        if (genreChanged) {
            val reason = "New genre selection detected [$genre] | cancelling any current load for [$selectedGenre]"
            Log.d(logTag, "$reason | resetting load indexes")
            // Cancels in-flight loads in viewModelScope so a result for the previous genre cannot
            // arrive after the switch; requestEvents catches the resulting CancellationException.
            viewModelScope.coroutineContext[Job]?.cancelChildren(CancellationException(reason))
            selectedGenre = genre
            genreSelectionData.postValue(genre)
            // reset state pointers
            startIndex = 0
            endIndex = pageSize
            lastScrollIndex = 0
            loadingMoreOnScroll = false
        }
        // Reselecting the same genre keeps the current window, and updateState ignores the request
        // if the state already equals Loading.
        newSearch = genreChanged
        updateState(State.Loading, "genreSelected")
    }

    fun selectMonth(monthIndex: Int) {
        Log.d(logTag, "monthSelected with index: $monthIndex")
        selectedMonthIndex = monthIndex
        // While a load is in flight, the month is only stored; the Success path in onChanged calls
        // selectMonth again with selectedMonthIndex.
        if (stateData.value is State.Loading || stateData.value is State.Reloading) {
            stateData.value?.let {
                Log.d(logTag, "Already in state ${it::class.java.name}, month selection will be checked again when current load has completed")
            }
        } else {
            loadingMoreOnScroll = false
            val calIndex = calendarIndexForMonth(monthIndex)
            Log.d(logTag, "Calendar index for month is: $calIndex")
            // -1 means no loaded event falls in that calendar month.
            val eventIndex = repository.findEventIndex(calIndex)
            if (eventIndex == -1) {
                if (hasNextPage) {
                    Log.d(logTag, "Auto loading data, month cal index not found in current set")
                    pendingAutoLoad = true
                    // The Success this load produces re-enters selectMonth through onChanged,
                    // repeating until the month is found or no next page remains.
                    loadMoreResults()
                } else {
                    pendingAutoLoad = false
                    Log.w(logTag, "No position found for month index $monthIndex -- Shouldn't get here!")
                }
            } else {
                Log.d(logTag, "Item position found, signalling scroll to position: $eventIndex")
                pendingAutoLoad = false
                scrollPositionData.postValue(eventIndex)
                calendarIndexData.postValue(calIndex)
            }
        }
    }

    fun onListScrolled(index: Int) {
        if (!hasNextPage) {
            Log.d(logTag, "Not loading more results on scroll | hasNextPage is false")
        } else if (index < lastScrollIndex) {
            Log.d(logTag, "Not loading more results on scroll | current index $index is less than last loaded scroll index $lastScrollIndex")
        } else {
            lastScrollIndex = index
            // With no state set yet, the run block below loads the next page directly.
            stateData.value?.let { state ->
                if (state is State.Success) {
                    // Load slightly before the last item becomes visible
                    var scrollPadding = 2
                    // Example: index 8 gives visibleIndex 10, and with 10 events loaded 10 >= 10
                    // triggers the next page.
                    val visibleIndex = index + scrollPadding
                    val dataCount = state.data.eventList.size
                    if (visibleIndex >= dataCount) {
                        loadingMoreOnScroll = true
                        loadNextPage()
                    } else {
                        Log.d(logTag, "Not loading more results on scroll | visible index: $visibleIndex | data count: $dataCount")
                    }
                } else {
                    Log.d(logTag, "Not loading more results on scroll | current state is ${state::class.java.name} | expected: State.Success")
                }
            } ?: run {
                loadingMoreOnScroll = true
                loadNextPage()
            }
        }
    }

    fun updateCalendarIndex(firstVisible: Int, lastVisible: Int, headerCalIndex: Int) {
        // Near the top of the list the first visible item decides the month; otherwise the last
        // visible one does, e.g. first 5 and last 9 uses item 9.
        val itemIndex = if (firstVisible < 2) {
            firstVisible
        } else {
            lastVisible
        }
        if (itemIndex == -1) {
            // no visible item
            return
        }
        if (stateData.value is State.Success) {
            val state = stateData.value as State.Success<UpcomingLiveEventData>
            val item = state.data.eventList[itemIndex]
            val calIndex = item.event.month
            // Only posts when the month differs from the header's, avoiding redundant updates
            // while scrolling within one month.
            if (calIndex != headerCalIndex) {
                calendarIndexData.postValue(calIndex)
            }
        }
    }

    private fun computeRefreshDelay(refreshMillis: Long): Long {
        val now = Date(TVEApplication.getInstance().elapsedTime)
        // The refresh time and the application's elapsedTime are subtracted directly, so both are
        // read as the same clock.
        val delay = refreshMillis - now.time
        if (Log.enabled()) {
            val secondsInMilli: Long = 1000
            val minutesInMilli = secondsInMilli * 60
            val hoursInMilli = minutesInMilli * 60
            // Example: a delay of 3,723,000 ms logs as 1 hr : 2 mins : 3 secs.
            val elapsedHours = delay / hoursInMilli % 24
            val elapsedMinutes = delay / minutesInMilli % 60
            val elapsedSeconds = delay / secondsInMilli % 60
            Log.d(logTag, "current time: $now | auto refresh due at: ${Date(refreshMillis)} | auto refresh to run in: $elapsedHours hrs : $elapsedMinutes mins : $elapsedSeconds secs")
        }
        return delay
    }

    private fun runAutoRefresh() {
        Log.d(logTag, "Auto refreshing feed for genre: $selectedGenre | selected month index: $selectedMonthIndex")
        // Restarts from the first page with newSearch true; selectedMonthIndex is kept, so
        // onEventsLoaded auto loads again toward that month.
        startIndex = 0
        endIndex = pageSize
        lastScrollIndex = 0
        newSearch = true
        updateState(State.Loading, "Auto refresh feed")
    }

    private fun scheduleAutoRefresh(refreshMillis: Long) {
        if (refreshMillis == 0L) {
            Log.d(logTag, "Refresh millis is zero not scheduling refresh")
            return
        }

        Log.d(logTag, "Cancelling any pending auto refreshes")
        // Only one refresh is pending at a time; each successful load replaces the previous
        // schedule.
        mainHandler.removeCallbacksAndMessages(null)

        Log.d(logTag, "Scheduling auto feed refresh")
        mainHandler.postDelayed({ runAutoRefresh() }, computeRefreshDelay(refreshMillis))
    }

    private fun calendarIndexForMonth(monthIndex: Int): Int {
        val calendar = Calendar.getInstance()
        // The index is an offset from the current month; Calendar rolls the year, so index 2 in
        // November yields January, month 0.
        calendar.add(Calendar.MONTH, monthIndex)
        return calendar[Calendar.MONTH]
    }

    private fun onEventsLoaded(feedData: UpcomingLiveEventsDataSource.UpcomingLiveEventItems) {
        val events = feedData.items
        hasNextPage = feedData.hasNextPage
        // A fresh search starts at the first page, so any later month must be reached by auto
        // loading.
        if (newSearch && selectedMonthIndex > 0) {
            // new search while a later month is selected, so keep auto loading
            pendingAutoLoad = true
        }
        // only continue loading if there are more from this one and a next is being requested
        if (hasNextPage && pendingAutoLoad) {
            updateState(State.Success(UpcomingLiveEventData(events, true)), "result success, continue loading")
        } else {
            // auto loading done or not required, update view
            updateState(State.Success(UpcomingLiveEventData(events, false)), "result success")
        }
    }

    private fun requestEvents() {
        viewModelScope.launch {
            try {
                val feed = repository.getUpcomingLiveEvents(selectedGenre, startIndex, endIndex, newSearch)
                onEventsLoaded(feed.data)
                scheduleAutoRefresh(feed.refreshTimeMillis)
            } catch (e: AppException) {
                // A failed load clears the scroll target before the Error state is posted.
                scrollPositionData.postValue(-1)
                updateState(State.Error(e.errorResponse), "result error")
            } catch (e: CancellationException) {
                // catch and carry on
                Log.w(logTag, "getUpcomingLiveEvents | Cancellation Exception caught: ${e.message}")
            }
        }
    }

    /**
     * postValue delivers on the main thread later, so stateData.value still reads the previous
     * state until then; a state equal to the current one is ignored unless this is a new search.
     */
    private fun updateState(state: State<UpcomingLiveEventData>, reason: String) {
        stateData.value?.let { current ->
            if (current == state && !newSearch) {
                Log.d(logTag, "($reason) Ignoring state change, already ${state::class.java.name}")
            } else {
                Log.d(logTag, "($reason) State change, [${current::class.java.name} -> ${state::class.java.name}]")
                stateData.postValue(state)
            }
        } ?: run {
            Log.d(logTag, "($reason) No State set, setting State ${state::class.java.name}")
            stateData.postValue(state)
        }
    }
}
