/*
 * Loads one page of upcoming live events from the native shim, parses the JSON feed and keeps the
 * results in a shared, synchronised list of display items that grows page by page until a new
 * search clears it. Each call of getUpcomingLiveEventsSchedule runs on the injected dispatcher,
 * appends feed events with date headers and removes duplicates. It then either ends the list with
 * a loading holder or fills in expected months that have no events. The expected-month marks and
 * hasNextPage persist between calls, so pages build on each other, and a call with newSearch
 * resets them.
 */
package app.ixrorix

import android.os.Build
import android.text.TextUtils
import app.build.AndroidUtils
import app.content.EntryFeed
import app.content.ScheduleEvent
import app.coroutine.Coroutine
import app.error.AppError
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.Jni
import com.bt.tve.otg.coroutine.AppException
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.stream.Collectors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class UpcomingLiveEventsDataSource(
    private val dispatcher: CoroutineDispatcher,
    private val monthIndexes: IntArray,
) : Coroutine(UpcomingLiveEventsDataSource::class.java.simpleName) {
    /**
     * Set from the genre at the start of every schedule call; while true, the feed is filtered to
     * test events only and the load ends by filling empty months instead of adding a loading
     * holder.
     */
    private var testEventsLoading = false
    data class UpcomingLiveEventItems(
        val items: List<UpcomingItem> = listOf(),
        val hasNextPage: Boolean = false,
    )

    data class UpcomingLiveEventsResponse(
        val data: UpcomingLiveEventItems,
        val refreshTimeMillis: Long,
    )

    /**
     * Matches items whose event is a placeholder; deduplicateEvents uses it on API 24 and later to
     * drop such items after removing duplicates.
     */
    private object LoadingHolderPredicate : (UpcomingItem) -> Boolean {
        override operator fun invoke(upcomingLiveEventDisplay: UpcomingItem): Boolean = (upcomingLiveEventDisplay.event.isPlaceholder)
    }

    // cached results from the shim
    private val events: MutableList<UpcomingItem> = Collections.synchronizedList(mutableListOf())
    // Can be used to determine if we have any empty events to add to the list
    private val expectedMonthIndexMap = LinkedHashMap<Int, Boolean>()
    /**
     * Taken from the latest feed; it chooses between a loading holder and empty-month filling and
     * is returned with each response.
     */
    private var hasNextPage = false
    /**
     * Id prefix that, like the isTestEvent flag, marks an event as a test event.
     */
    private val testEventId = "evt:test-event"

    /**
     * Every expected month starts unmarked, in the order of monthIndexes; addEmptyItems relies on
     * that order to work out which year each month falls in.
     */
    init {
        for (i in monthIndexes) {
            expectedMonthIndexMap[i] = false
        }
        Log.d(logTag(), "Data source created, expected month indexes are: $expectedMonthIndexMap")
    }

    /**
     * Builds a no-events item dated in the month given by index and inserts it so the list stays
     * ordered by year and then month. The calendar passed in is changed in place, and
     * addEmptyItems passes one instance for all months, so each call starts from the month and
     * year the previous call set.
     */
    private fun addEmptyEventForMonth(
        index: Int,
        genre: String,
        currentMonthCal: Calendar,
    ) {
        Log.d(logTag(), "Adding empty event for month | index : $index | genre: $genre")
        val currentMonth = currentMonthCal.get(Calendar.MONTH)
        var currentYear = currentMonthCal.get(Calendar.YEAR)
        // Rolls the year forward when the target month lies more than half a year before the
        // current one, so a month just before it stays in this year. For example, in October 2024
        // an index of 0 gives January 2025, and an index of 8 gives September 2024.
        if (currentMonth - index > 6) {
            currentYear++
        }
        // Moving to the first of the month keeps the lenient calendar from rolling over: on 31
        // October, setting February alone would give a date in early March. In the current month
        // the day is kept.
        if (currentMonth != index) {
            currentMonthCal[Calendar.DAY_OF_MONTH] = 1
        }
        currentMonthCal[Calendar.MONTH] = index
        currentMonthCal[Calendar.YEAR] = currentYear
        val emptyItemToAdd: UpcomingItem =
            UpcomingItem.NoEventsItem(
                ScheduleEvent.createEmpty(
                    genre,
                    Date(currentMonthCal.timeInMillis),
                ),
            )
        Log.d(logTag(), "Determining where to add empty event for month: ${currentMonthCal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.UK)} - ${currentMonthCal.get(Calendar.YEAR)}")
        if (events.isEmpty()) {
            Log.d(logTag(), "Current list is empty, adding empty item at index 0")
            events.add(emptyItemToAdd)
            return
        }
        // Placement is decided against the last item's year: a later year is appended, the same
        // year walks back from the end, and an earlier year scans forward from the start.
        val lastItem = events[events.size - 1]
        var nextIndex = -1

        if (emptyItemToAdd.event.year > lastItem.event.year) {
            Log.d(logTag(), "EmptyItemToAdd year is greater than last item in the list. Adding empty item to end of list")
            nextIndex = events.size
        } else if (emptyItemToAdd.event.year < lastItem.event.year) {
            Log.d(logTag(), "EmptyItemToAdd year is less than last item in the list.")
            if (events.size == 1) {
                Log.d(logTag(), "Only one item in the list, empty event should be index 0")
                nextIndex = 0
            } else {
                // x counts items already passed, so x - 1 is the position of the current item and
                // x the slot just after it. For example, with [Nov 2024, Jan 2025] and a December
                // 2024 item, November sets 1 and January, being a later year, also gives 1, so the
                // item lands between them.
                var x = 0
                for (item in events) {
                    x++
                    if (emptyItemToAdd.event.year == item.event.year) {
                        if (index < item.event.month) {
                            nextIndex = (x - 1)
                            break
                        } else if (index > item.event.month) {
                            nextIndex = x
                            continue
                        }
                        // When the item's month equals index, the search stops; if no slot was
                        // found yet, the item goes to the end.
                        break
                    } else if (emptyItemToAdd.event.year < item.event.year) {
                        nextIndex = x - 1
                        break
                    }
                }
            }
        } else if (emptyItemToAdd.event.year == lastItem.event.year) {
            Log.d(logTag(), "EmptyItemToAdd has same year as last item in the list. Now finding where to add empty item")
            // a month before every listed one goes to the start
            nextIndex = 0
            // Walks from the end to the first item in an earlier year or an earlier month and
            // inserts right after it. For example, with [Feb, May] of one year and the index for
            // April, May is passed over and Feb gives position 1.
            for (it in events.withIndex().reversed()) {
                if (emptyItemToAdd.event.year > it.value.event.year) {
                    Log.d(logTag(), "Empty event year is now greater, index should be ${it.index + 1}")
                    nextIndex = it.index + 1
                    break
                } else if (index > it.value.event.month) {
                    Log.d(logTag(), "Empty event month index (${index}) is greater, index should be ${it.index + 1}")
                    nextIndex = it.index + 1
                    break
                }
            }
        }

        // Still unset in the earlier-year case when the forward scan stops at an item of the same
        // year and month before any slot was found, for example when that item is the first one
        // listed.
        if (nextIndex == -1) {
            Log.w(logTag(), "Unable to determine where to place empty item, adding to end of list")
            nextIndex = events.size
        }
        Log.d(logTag(), "Adding empty item at index $nextIndex")
        events.add(nextIndex, emptyItemToAdd)
    }

    /**
     * Adds no-events items for expected months the loaded events do not cover. An empty list gets
     * one item per expected month; otherwise months are marked as found and only unmarked ones are
     * filled, limited to months before the last loaded one while another page exists. Marks stay
     * until a new search resets them, so months found on earlier pages stay covered.
     */
    private fun addEmptyItems(
        selectedGenre: String,
        currentMonthCal: Calendar = Calendar.getInstance(),
    ) {
        Log.d(logTag(), "Expected month index status BEFORE list check: $expectedMonthIndexMap")
        if (events.isEmpty()) {
            // nothing loaded yet, so every expected month gets an empty event
            expectedMonthIndexMap.forEach {
                addEmptyEventForMonth(it.key, selectedGenre, currentMonthCal)
            }
        } else {
            // next we need to work out which year each expected month falls in
            val monthExpectationYearMap = mutableMapOf<Int, Int>()
            var lastMonthIndex = -1
            var previousMonthIndex = -1
            var currentYear = Calendar.getInstance().get(Calendar.YEAR)

            // Gives each expected month a year, starting at this year and moving on one year
            // whenever an index is lower than the one before it. For example, indexes 9, 10, 11,
            // 0, 1 in 2024 map 9 to 11 onto 2024 and 0 and 1 onto 2025.
            expectedMonthIndexMap.forEach {
                if (previousMonthIndex > it.key) {
                    currentYear++
                }
                monthExpectationYearMap[it.key] = currentYear
                previousMonthIndex = it.key
            }

            // now mark the months found in the response list, then add the remaining as empty events

            events.forEach {
                // lastMonthIndex ends as the month of the last listed item whose month is
                // expected, marking how far the loaded pages reach.
                val monthIndex = it.event.month
                if (expectedMonthIndexMap.containsKey(monthIndex)) {
                    expectedMonthIndexMap[monthIndex] = true
                    lastMonthIndex = monthIndex
                }
            }
            Log.d(logTag(), "Expected month index status AFTER list check: $expectedMonthIndexMap")

            // Within this class the hasNextPage branch is only reached from the test-event path,
            // because the other callers run with an empty list or without a next page. A missing
            // month is filled only when it falls before the last loaded month, since later months
            // may still come on the next page.
            expectedMonthIndexMap.forEach {
                if (hasNextPage) {
                    if (!it.value) {
                        val lastMonthYear = monthExpectationYearMap[lastMonthIndex]
                        val monthRequestedYear = monthExpectationYearMap[it.key]
                        if (monthRequestedYear == lastMonthYear) {
                            if (it.key < lastMonthIndex) {
                                addEmptyEventForMonth(it.key, selectedGenre, currentMonthCal)
                            }
                        } else {
                            if (lastMonthYear != null && monthRequestedYear != null && monthRequestedYear < lastMonthYear) {
                                addEmptyEventForMonth(it.key, selectedGenre, currentMonthCal)
                            }
                        }
                    }
                } else if (!it.value) {
                    // if we have no more, we need to add empty items for all the remaining months here
                    addEmptyEventForMonth(it.key, selectedGenre, currentMonthCal)
                }
            }
        }
    }

    /**
     * Appends a loading item with no genre after the last event; its date uses the fixed year 2099
     * and the last item's month.
     */
    private fun addLoadingHolder() {
        // make sure we have something to work with
        if (events.size == 0) {
            return
        }
        val lastItem = events[events.size - 1]
        val futureCal = Calendar.getInstance()
        futureCal.set(Calendar.YEAR, 2099)
        futureCal.set(Calendar.MONTH, lastItem.event.month)
        val empty: ScheduleEvent = ScheduleEvent.createEmpty(null, Date(futureCal.timeInMillis))
        events.add(UpcomingItem.LoadingItem(empty))
    }

    /**
     * Turns feed events into display items: the first event of a day becomes a date header, later
     * events on the same day plain event items. For example, if the list ends on day A, new events
     * on days A, A, B give an event item, an event item and a date header. Test events are skipped
     * when removeTestEvent is true.
     */
    private fun appendNewItems(
        items: MutableList<UpcomingItem>,
        newEvents: List<ScheduleEvent>,
        removeTestEvent: Boolean,
    ) {
        var lastEvent: ScheduleEvent? = null
        if (!items.isEmpty()) {
            // Walks back past placeholder items so the day comparison uses the last real event.
            var it = items.size - 1
            while (it >= 0) {
                if (!items[it].event.isPlaceholder) {
                    lastEvent = items[it].event
                    break
                }
                --it
            }
        }
        for (item in newEvents) {
            if ((!item.id.startsWith(testEventId) && !item.isTestEvent) || !removeTestEvent) {
                // TextUtils.equals treats two null day labels as equal.
                if (lastEvent != null && TextUtils.equals(lastEvent?.dayLabel, item.dayLabel)) {
                    items.add(UpcomingItem.EventItem(item))
                } else {
                    items.add(UpcomingItem.DateHeaderItem(item))
                }
                lastEvent = item
            }
        }
    }

    /**
     * Returns the live cached list, not a copy; iterating it from another thread needs the list's
     * own lock, as with any synchronizedList.
     */
    fun getEvents(): MutableList<UpcomingItem> = events

    /**
     * Position of the first item of any kind, header, event or empty item, whose event month
     * equals month, or -1 if none.
     */
    fun indexOfMonth(month: Int): Int {
        var index = 0
        events.forEach {
            if (month == it.event.month) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * Fetches the page between startAt and endAt and returns the whole accumulated list. With
     * newSearch the cache and month marks are cleared only after the feed parsed, so a failed
     * request leaves the previous list in place. The response wraps events itself, so later calls
     * change what earlier responses hold.
     */
    suspend fun getUpcomingLiveEventsSchedule(
        genre: String,
        genreCode: String?,
        startAt: Int,
        endAt: Int,
        newSearch: Boolean,
    ): UpcomingLiveEventsResponse =
        withContext(dispatcher) {
            // Each ensureActive checkpoint stops a cancelled call before it goes on to touch the
            // shared list.
            ensureActive()
            testEventsLoading = genre == "Test Events"
            val sb = StringBuilder()
            Log.d(logTag(), "calling shim with | genre: $genre | requestGenre: $genreCode | startIndex: $startAt | endIndex: $endAt | new search: $newSearch")
            // The shim writes either the JSON feed or an error body into sb; a non-zero result
            // means failure.
            val pxResult = Jni.bts_get_upcoming_events_by_genre(genreCode, startAt, endAt, sb)

            if (pxResult != 0) {
                // Checking cancellation first lets it take precedence over the shim error.
                ensureActive()
                Log.d(logTag(), "Error from shim | raw response: $sb")
                throw AppException(
                    parseError(
                        sb,
                        "GE001",
                        "Unable to parse error from bts_get_upcoming_events_by_genre",
                        sb.toString(),
                    ),
                )
            }
            ensureActive()
            Log.d(logTag(), "######  PARSING FEED  ######")
            val feed: EntryFeed =
                parseJson(
                    sb,
                    EntryFeed::class.java,
                ) ?: run {
                    ensureActive()
                    throw AppException(
                        parseError(
                            null,
                            "GE001",
                            "Unable to parse response from bts_get_upcoming_events_by_genre",
                            sb.toString(),
                        ),
                    )
                }
            Log.d(logTag(), "######  FEED PARSED  ######")

            if (newSearch) {
                Log.d(logTag(), "######  NEW SEARCH ######")
                resetMonthIndexes()
                Log.d(logTag(), "######  MONTH INDEX MAP RESET ######")
                events.clear()
                Log.d(logTag(), "######  CACHED RESULTS RESET ######")
            } else {
                Log.d(logTag(), "######  USING CACHED RESULTS AS A BASE (count: ${events.size}) ######")
            }

            // Read before the list is built, since both the loading holder and the empty-month
            // logic depend on it.
            hasNextPage = feed.shouldGetNextPage()
            Log.d(logTag(), "######  HAS NEXT PAGE: $hasNextPage ######")

            ensureActive()
            Log.d(logTag(), "######  CONSTRUCTING UPCOMING EVENTS  ######")
            addEventsFromFeed(feed)

            ensureActive()
            if (events.isEmpty()) {
                // The error value built here is not thrown; the call carries on and fills every
                // expected month with an empty item.
                AppError.createError(
                    "GE001",
                    "Unable to get UpcomingEventItems",
                    "null or empty list for genre: $genre",
                    null,
                )
                addEmptyItems(genre)
            } else {
                Log.d(logTag(), "######  REMOVING DUPLICATES  ######")
                // Duplicates are removed before any loading holder or empty month is added, and
                // placeholder items left from the previous page are dropped in the same step.
                deduplicateEvents(events)
                ensureActive()
                // A test load ends by filling empty months whether or not another page exists.
                if (testEventsLoading) {
                    Log.d(logTag(), "######  TEST EVENT LOAD COMPLETE, ADDING ANY EMPTY ITEMS  ######")
                    testEventsLoading = false
                    addEmptyItems("Test Events")
                } else {
                    if (hasNextPage) {
                        Log.d(logTag(), "######  ADDING LOADING HOLDER  ######")
                        addLoadingHolder()
                    } else {
                        // now we've finished fetching results, we need to determine if we are missing any empty months and add them
                        Log.d(logTag(), "######  CHECKING FOR & ADDING EMPTY EVENTS  ######")
                        addEmptyItems(genre)
                    }
                }
            }
            ensureActive()
            UpcomingLiveEventsResponse(UpcomingLiveEventItems(events, hasNextPage), feed.refreshTimeMillis)
        }

    /**
     * Removes duplicates and placeholder items, synchronised on this data source. On API 24 and
     * later duplicates are found by equality, keeping first occurrences in order, and the result
     * replaces the contents of events; on older versions they are found by event id.
     */
    @Synchronized
    private fun deduplicateEvents(upcomingEvents: MutableList<UpcomingItem>) {
        // If we have duplicates, remove them from our list so we don't show them
        if (AndroidUtils.isSdkAtLeast(Build.VERSION_CODES.N)) {
            // Retrieve unique values
            val temp: MutableList<UpcomingItem> = upcomingEvents.stream().distinct().collect(Collectors.toList())
            // Remove any placeholder events
            temp.removeIf { upcomingLiveEventDisplay: UpcomingItem ->
                LoadingHolderPredicate.invoke(
                    upcomingLiveEventDisplay,
                )
            }
            // Clear our existing events and replace with the new distinct list
            events.clear()
            events.addAll(temp)
        } else {
            // Collects every placeholder and every item whose id was already seen, then removes
            // them all in one call.
            val eventIds = HashSet<String>()
            val duplicates = ArrayList<UpcomingItem>()
            for (item in upcomingEvents) {
                if (item.event.isPlaceholder) {
                    duplicates.add(item)
                    continue
                }
                if (eventIds.contains(item.eventId)) {
                    Log.d(logTag(), "Duplicate event id found : ${item.eventId}")
                    duplicates.add(item)
                }
                eventIds.add(item.eventId)
            }
            upcomingEvents.removeAll(duplicates)
        }
    }

    /**
     * Clears the found marks for a new search; the keys are already present, so the map keeps its
     * order.
     */
    private fun resetMonthIndexes() {
        for (i in monthIndexes) {
            expectedMonthIndexMap[i] = false
        }
    }

    /**
     * Appends the feed's sorted entries; during a test load only test events pass, otherwise test
     * events are dropped in appendNewItems. Does nothing for a null or empty feed.
     */
    private fun addEventsFromFeed(feed: EntryFeed) {
        val entries = feed.entries
        if (!entries.isNullOrEmpty()) {
            val filteredItems = arrayListOf<ScheduleEvent>()
            // now make sure only test events are being processed
            if (testEventsLoading) {
                for (item in feed.sortedEntries) {
                    if (item.isTestEvent || item.id.startsWith(testEventId)) {
                        filteredItems.add(item)
                    }
                }
            } else {
                filteredItems.addAll(feed.sortedEntries)
            }
            // test events are only kept while loading them
            appendNewItems(events, filteredItems, !testEventsLoading)
        }
    }
}
