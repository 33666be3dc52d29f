/*
 * Sits between callers and the two data sources: genre requests go to the sport genre source, and
 * a genre label is turned into the shim request for upcoming live events. The all-channels label
 * and the test-event genre are sent with no genre code, and a test-event load always asks for
 * entries up to 300.
 */
package app.ixrorix

import app.guide.GenreFilterBar
import com.bt.tv.common.reporting.Log
import java.util.concurrent.CancellationException

class UpcomingLiveEventsRepository(
    private val liveEventsDataSource: UpcomingLiveEventsDataSource,
    private val sportGenreDataSource: SportGenreDataSource,
) {
    private val tag: String = UpcomingLiveEventsRepository::class.java.simpleName

    suspend fun getSportGenres(): Array<String> {
        Log.d(tag, "getSportGenres")
        try {
            return sportGenreDataSource.getGenres()
        } catch (e: CancellationException) {
            Log.w(tag, "getSportGenres | Cancellation Exception caught: ${e.message}")
            throw e
        }
    }

    suspend fun getUpcomingLiveEvents(
        genre: String,
        startAt: Int,
        endAt: Int,
        fresh: Boolean,
    ): UpcomingLiveEventsDataSource.UpcomingLiveEventsResponse {
        Log.d(tag, "getUpcomingLiveEvents")
        val genreCode: String?
        if (genre != GenreFilterBar.allChannelsLabel && genre != "Test Events") {
            genreCode = genre
        } else {
            genreCode = null
        }

        val endIndex: Int
        if (genre == "Test Events") {
            endIndex = 300
        } else {
            endIndex = endAt
        }

        return liveEventsDataSource.getUpcomingLiveEventsSchedule(
            genre,
            genreCode,
            startAt,
            endIndex,
            fresh,
        )
    }

    fun findEventIndex(item: Int) = liveEventsDataSource.indexOfMonth(item)
}
