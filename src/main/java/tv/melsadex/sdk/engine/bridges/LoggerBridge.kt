/*
 * Routes log calls from JavaScript to MelsadexLog at matching levels under the LoggerBridge tag.
 * Remote, performance and parameter messages go to the optional SumoLogger and to
 * PerfRemoteLogger. dispatchRemote parses a JSON object of string values before sending it and
 * reports parse failures both locally and remotely.
 */
package tv.melsadex.sdk.engine.bridges

import android.webkit.JavascriptInterface
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.NonNullJsonAdapter
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.PerfRemoteLogger
import tv.melsadex.sdk.utils.sumologger.SumoLogger

internal class LoggerBridge(
    internal val sumoLogger: SumoLogger?,
    private val perfRemoteLogger: PerfRemoteLogger
) : LoggerBridgeInterface {

    companion object {
        /**
         * One Moshi instance is built lazily on first use and shared by every LoggerBridge.
         */
        private val moshi: Moshi by lazy {
            Moshi.Builder().build()
        }

        internal const val TAG = "LoggerBridge"
    }

    @JavascriptInterface
    override fun verbose(value: String) {
        MelsadexLog.v(TAG, value)
    }

    @JavascriptInterface
    override fun debug(value: String) {
        MelsadexLog.longD(TAG, value)
    }

    @JavascriptInterface
    override fun warning(value: String) {
        MelsadexLog.w(TAG, value)
    }

    @JavascriptInterface
    override fun error(value: String) {
        MelsadexLog.e(TAG, value)
    }

    @JavascriptInterface
    override fun fatal(value: String) {
        MelsadexLog.wtf(TAG, value)
    }

    @JavascriptInterface
    override fun remote(value: String) {
        // Remote messages are dropped when no SumoLogger was given.
        sumoLogger?.sendJS(value)
    }

    @JavascriptInterface
    override fun performance(key: String) {
        perfRemoteLogger.reportElapsed(key)
    }

    @JavascriptInterface
    override fun dispatchRemote(params: String) {

        try {
            val paramsType = Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java)
            // NonNullJsonAdapter makes a JSON null throw instead of returning null.
            val paramsAdapter = NonNullJsonAdapter(moshi.adapter<Map<String, String>>(paramsType))
            // For example, {"a":"1"} yields a map with key a. Malformed JSON throws and is handled
            // below.
            val paramsDict = paramsAdapter.fromJson(params)!!
            sumoLogger?.send(paramsDict)
        } catch (e: Exception) {
            val message = "Problem parsing params $params"
            MelsadexLog.e(TAG, message, e)
            sumoLogger?.sendError("LoggerBridge.dispatchRemote", message, e)
        }
    }
}
