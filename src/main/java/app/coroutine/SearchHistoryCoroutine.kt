/*
 * Reads the search history through a native call on the given dispatcher and parses it as a JSON
 * array of strings. If the parse result is null, it returns an empty list.
 */
package app.coroutine

import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.Jni
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SearchHistoryCoroutine : Coroutine(SearchHistoryCoroutine::class.java.simpleName) {

    suspend fun getHistory(dispatcher: CoroutineDispatcher): List<String> {
        return withContext(dispatcher) {
            Log.d(tag, "getHistoryList")

            with(StringBuilder()) {
                // The native status is ignored; an empty or unparseable buffer gives an empty
                // list.
                Jni.bts_search_get_history(this)
                val response = parseJson(this, Array<String>::class.java)?.toList()

                response?.also {
                    Log.d(tag, "Creating response with history list")
                    return@withContext response
                }
                Log.d(tag, "Creating response with empty list")
                return@withContext emptyList()
            }
        }
    }

}
