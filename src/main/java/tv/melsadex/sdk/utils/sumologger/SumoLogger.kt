/*
 * Sends sampled error, warning, performance and JS-supplied events as URL-encoded form bodies
 * posted to a configured collector URL. The companion's build assembles per-placement default
 * parameters from the bridges and records the result as latestInstance. Every public send path
 * funnels into send, which merges the defaults, an optional asset version and the event
 * parameters. Whether anything leaves the device is decided once per instance by the sampling
 * draw.
 */
package tv.melsadex.sdk.utils.sumologger

import androidx.annotation.Keep
import java.lang.ref.WeakReference
import kotlin.random.Random
import tv.melsadex.sdk.core.model.PlacementFormat
import tv.melsadex.sdk.engine.bridges.ApplicationBridgeInterface
import tv.melsadex.sdk.engine.bridges.DeviceBridgeInterface
import tv.melsadex.sdk.engine.bridges.NetworkBridgeInterface
import tv.melsadex.sdk.engine.bridges.SDKBridgeInterface
import tv.melsadex.sdk.utils.Utils
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.remoteConfig.model.Collector

class SumoLogger(
    private val sumoLogConfig: Collector,
    private val network: WeakReference<NetworkBridgeInterface>,
    private val defaultParameters: MutableMap<String, String>,
    random: Random = Random
) {

    /**
     * Drawn once per instance: with sampling 0.25, nextDouble() falls below it about one time in
     * four, and when false every send of this instance is dropped; sampling 0 never passes because
     * nextDouble() is never negative.
     */
    private val shouldSendSession: Boolean = random.nextDouble() < sumoLogConfig.sampling
    var assetVersion: String? = null

    @Keep
    companion object {

        /**
         * Overwritten on every build call, including with null when no config is given.
         */
        var latestInstance: SumoLogger? = null

        private const val TAG = "RemoteLogger"

        @Suppress("UNUSED")
        internal fun build(
            sumoConfig: Collector?,
            placementFormat: PlacementFormat,
            pid: Int,
            applicationBridge: ApplicationBridgeInterface,
            deviceBridge: DeviceBridgeInterface,
            sdkBridge: SDKBridgeInterface,
            networkBridge: NetworkBridgeInterface
        ): SumoLogger? {
            return if (sumoConfig != null) {
                // Sampling 0.25 gives 4 and 0.3 truncates to 3; a zero sampling skips the division
                // and yields null.
                val samplingInverse = if (sumoConfig.sampling != 0.0) (1 / sumoConfig.sampling).toInt() else null
                val defaultParams = mutableMapOf(
                    ParamKey.PID.value to pid.toString(),
                    ParamKey.PF.value to placementFormat.value,
                    ParamKey.APP.value to applicationBridge.name(),
                    ParamKey.BUNDLE.value to applicationBridge.bundleId(),
                    ParamKey.APPV.value to applicationBridge.version(),
                    ParamKey.SDK.value to sdkBridge.version(),
                    ParamKey.MED.value to sdkBridge.mediator(),
                    ParamKey.SAMP.value to samplingInverse.toString(),
                    ParamKey.OS.value to deviceBridge.os(),
                    ParamKey.OSV.value to deviceBridge.osVersion()
                )
                SumoLogger(sumoConfig, WeakReference(networkBridge), defaultParams)
            } else {
                null
            }.also {
                // Runs before latestInstance is replaced, so the new logger inherits the previous
                // instance's asset version.
                it?.assetVersion = latestInstance?.assetVersion
            }.also { latestInstance = it }
        }

        enum class ParamKey(val value: String) {
            PID("pid"),
            PF("pf"),
            APP("app"),
            BUNDLE("bundle"),
            APPV("appv"),
            SDK("sdk"),
            MED("med"),
            SAMP("samp"),
            OS("os"),
            OSV("osv"),
        }

        enum class EventType(val value: String) {
            Error("error"),
            Warning("warning")
        }

        enum class PerformanceKey(val value: String) {
            LibJSLoaded("p10"),
            AdLoaderReady("p11"),
            AdCoreReady("p20"),
            PlayerReady("p21"),
            AdPlayerReady("p22"),
            AdResponse("p23"),
            AdReady("p25")
        }
    }

    /**
     the `exception` parameter is optional and contains the caught exception if any.
     If `exception` is present, it gets sent along with its cause.
     */
    private fun sendEvent(methodName: String, description: String, event: EventType, exception: Throwable? = null) {
        var params = mapOf(
            "method" to methodName,
            "info" to description,
            "event" to event.value
        )
        // The cause is appended after the exception text, or an empty string when there is none.
        if (exception != null) {
            params += mapOf("exception" to "$exception - ${exception.cause ?: ""}")
        }
        send(params)
    }

    fun sendError(methodName: String, description: String, exception: Throwable? = null) {
        sendEvent(methodName, description, EventType.Error, exception)
    }

    fun sendWarning(methodName: String, description: String, exception: Throwable? = null) {
        sendEvent(methodName, description, EventType.Warning, exception)
    }

    /**
     * The local debug log is written even when this session is not sampled.
     */
    fun sendPerf(eventName: String, timing: Long) {
        MelsadexLog.d("PerfMelsadex", "$eventName: $timing")
        send(
            mapOf(
                "event" to eventName,
                "tm" to timing.toString()
            )
        )
    }

    fun sendJS(jsParams: String) {
        try {
            // Expects "k1=v1&k2=v2"; a pair without "=", including an empty input string, makes
            // the second destructured element throw IndexOutOfBoundsException.
            val jsParamsMap = jsParams.split("&")
                .associate { param ->
                    val (key, value) = param.split("=")
                    key to value
                }
            send(jsParamsMap)
        } catch (e: IndexOutOfBoundsException) {
            // Reports the unparsable input itself rather than sending any partial parameters.
            sendError("BrokenJsParams", "Fail to parse js params $jsParams in SumoLogger")
        }
    }

    fun send(params: Map<String, String>) {
        if (shouldSendSession) {
            // Later maps win on duplicate keys, so event parameters override defaults and "jsV";
            // for example a params "pid" replaces the default pid for this send only.
            val fullParams = defaultParameters + listOfNotNull(assetVersion?.let { "jsV" to it }) + params
            val body = fullParams.map { (key, value) ->
                "${Utils.urlEncode(key)}=${Utils.urlEncode(value)}"
            }.joinToString("&")
            // If the network bridge has been garbage collected, the event is silently dropped.
            network.get()?.asyncHttpCall("POST", sumoLogConfig.url, body, "{}", 30)
        }
    }

    fun updatePid(pid: String) {
        // Mutates the shared default map, so every later send from this instance carries the new
        // pid.
        defaultParameters[ParamKey.PID.value] = pid
    }

}
