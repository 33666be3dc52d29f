package app.ixrorix

import app.coroutine.Coroutine
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.Jni
import com.bt.tve.otg.coroutine.AppException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The sport genres that have upcoming live events, from the native client library.
 */
class SportGenreDataSource(
    private val dispatcher: CoroutineDispatcher,
) : Coroutine(SportGenreDataSource::class.java.simpleName) {

    suspend fun getGenres(): Array<String> = withContext(dispatcher) {
        val sb = StringBuilder()
        // The builder holds the genre list JSON, or the error body when the result is non-zero.
        if (Jni.bts_get_upcoming_events_genres(sb) != 0) {
            Log.d(tag, "Error from shim | raw response: $sb")
            throw AppException(
                parseError(sb, "GE002", "Unable to parse error from bts_get_upcoming_events_genres", sb.toString()),
            )
        }
        parseJson(sb, Array<String>::class.java) ?: throw AppException(
            parseError(null, "GE002", "Unable to parse response from bts_get_upcoming_events_genres", sb.toString()),
        )
    }
}
