/*
 * Gathers helpers for parsing JSON headers, scheduling and checking main-thread work, testing
 * network availability, cleaning strings and classifying URLs. The two Handler-based posting
 * methods wrap the block in try/catch and log only a warning. launchOnMainThread instead relies on
 * the exception handler from SafeDispatcherContexts.Main.
 */
package tv.melsadex.sdk.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.NonNullJsonAdapter
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.network.DebugServer

internal object Utils {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun jsonHeaderToMap(query: String): Map<String, String> {
        // For the input {"a":"b"} this yields a map of a to b; a JSON null, malformed text or any
        // other parse error falls back to an empty map.
        return try {
            val map = NonNullJsonAdapter(moshi.adapter(Map::class.java))
            map.fromJson(query)!! as Map<String, String>
        } catch (e: Exception) {
            MelsadexLog.e("Utils.jsonHeaderToMap", "Error while parsing header map")

            mapOf()
        }
    }

    private val moshi by lazy { Moshi.Builder().build() }

    @JvmStatic
    fun launchOnMainThread(f: () -> Unit) {
        val job = CoroutineScope(SafeDispatcherContexts.Main)
        job.launch {
            f()
        }
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        return if (context == null) false else {
            val connectivityManager =
                context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // No active network, or no capabilities for it, means false; otherwise only the Wi-Fi,
            // cellular or Ethernet transports count as available.
            val networkCapabilities = connectivityManager.activeNetwork ?: return false
            return connectivityManager.getNetworkCapabilities(networkCapabilities)?.run {
                this.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        this.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        this.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        }
    }

    @JvmStatic
    fun postToMainThread(f: () -> Unit) {
        Handler(Looper.getMainLooper())
            .post {
                runOnMainSafely(f)
            }
    }

    private fun runOnMainSafely(f: () -> Unit) {
        try {
            f()
        } catch (e: Exception) {
            // An exception without a message is swallowed with nothing logged.
            e.message?.let {
                MelsadexLog.w("runSafeOnMainThread", it)
            }
        }
    }

    @JvmStatic
    fun postDelayedOnMainThread(f: () -> Unit, delayMillis: Long) {
        Handler(Looper.getMainLooper())
            .postDelayed({
                runPostDelayedSafely(f)
            }, delayMillis)
    }

    private fun runPostDelayedSafely(f: () -> Unit) {
        try {
            f()
        } catch (e: Exception) {
            e.message?.let {
                MelsadexLog.w("runOnMainThreadPostDelayed", it)
            }
        }
    }

    @JvmStatic
    fun checkMainThread() {
        if (isMainThread().not()) {
            throw IllegalStateException("Method call should happen from the main thread.")
        }
    }

    @JvmStatic
    fun urlEncode(value: String): String {
        // URLEncoder encodes a space as a plus, so "a b" becomes "a+b" and then "a%20b"; a literal
        // plus is already encoded as %2B, so this replacement does not touch it.
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20")
    }

    @JvmStatic
    fun stripControlChars(value: String?): String {
        if (value == null) return ""
        // Keeps codes 32 to 126 plus tab, so newlines, DEL and every non-ASCII character such as é
        // are dropped: a, newline, b, tab, é becomes ab followed by a tab.
        return value.filter { (it.code > 31 || it == '\t') && it.code < 127 }
    }


    @JvmStatic
    fun toDebugServerUrl(url: String): String {
        val instance = DebugServer.debugUrl
        // When a debug URL is set, the target is passed encoded as its url parameter; when none is
        // set, the URL is returned unchanged.
        return if (instance.isNullOrEmpty().not()) "$instance?url=${Uri.encode(url)}" else url
    }

    @JvmStatic
    fun readAssetText(context: Context, fileName: String): String? {
        return try {
            context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun isMainThread() = Looper.getMainLooper().thread === Thread.currentThread()

    @JvmStatic
    fun isIntentUrl(url: String): Boolean {
        return url.startsWith("intent:")
    }

    @JvmStatic
    fun isBlobHttpUrl(url: String): Boolean {
        return (url.startsWith("blob://") && url.contains("http")) ||
                (url.startsWith("blob:") && url.contains("http"))
    }
}
