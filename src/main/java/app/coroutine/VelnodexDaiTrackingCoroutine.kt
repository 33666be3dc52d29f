/*
 * Sends a GET request to each tracking URL in turn, on a dispatcher the caller chooses and with
 * the caller's User-Agent. Each response is closed unread, and an IOException on one URL is logged
 * while the remaining URLs are still sent.
 */
package app.coroutine

import com.bt.tv.common.reporting.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class VelnodexDaiTrackingCoroutine :
    Coroutine(VelnodexDaiTrackingCoroutine::class.java.simpleName) {

    private val classTag = VelnodexDaiTrackingCoroutine::class.java.simpleName

    suspend fun sendTrackingEvents(
        context: CoroutineDispatcher,
        trackingLinks: List<String>,
        userAgent: String
    ) {
        withContext(context) {
            // A new client is built on every call and shared by all URLs in that call.
            val client = OkHttpClient.Builder().build()
            for (url in trackingLinks) {
                try {
                    val request = Request.Builder()
                        .header("User-Agent", userAgent)
                        .url(url)
                        .build()
                    // Running the call through FirebasePerfOkHttpClient records it for performance
                    // monitoring; close releases the response.
                    FirebasePerfOkHttpClient.execute(client.newCall(request)).close()
                } catch (e: IOException) {
                    Log.e(classTag,
                        "Exception whilst pinging tracking URL [$url]", e
                    )
                }
            }
        }
    }
}
