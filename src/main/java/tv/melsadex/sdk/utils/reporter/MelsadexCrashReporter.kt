/*
 * Process-wide entry point that sets up crash reporting once and keeps a single controller. The
 * first initialize picks a collector and bumps a persisted handler counter. It then creates the
 * controller, which may install the crash handler, and applies random sampling, which may disable
 * reporting again. Finally it asks the controller to upload reports stored on disk. Later calls
 * only register a new placement. Both counters and the last collector live in one private
 * preferences file shared with the controller.
 */
package tv.melsadex.sdk.utils.reporter

import android.content.Context
import kotlin.random.Random
import tv.melsadex.sdk.core.model.PlacementFormat
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.remoteConfig.model.Collector
import tv.melsadex.sdk.utils.reporter.core.MelsadexCrashController

object MelsadexCrashReporter {

    private const val TAG = "MelsadexCrashReporter"
    private const val MELSADEX_PREFERENCES = "SharedPreferences.1"
    private const val DEFAULT_COLLECTOR = "https://collector.example/inapp/crash-source::1"
    private const val COLLECTOR_KEY = "CRASH_COLLECTOR"
    private const val HANDLER_INSTANCE_COUNTER_KEY = "HANDLER_INSTANCE_COUNTER"
    private const val AD_INSTANCE_COUNTER_KEY = "AD_INSTANCE_COUNTER"

    private var controller: MelsadexCrashController? = null
    private var enabled = true

    fun initialize(
        context: Context,
        collector: Collector?,
        format: PlacementFormat,
        pid: Int,
        isEnabled: Boolean
    ) {
        // Only the first call builds the controller; later calls keep its collector, sampling and
        // enabled flag and just bump the ad counter through setPlacement.
        if (controller != null) {
            controller?.setPlacement(pid, format, context)
            return
        }
        val resolvedCollector = resolveCollector(context, collector)
        // The counter counts controller creations across launches: a stored 4 gives 5, which is
        // passed to the controller and then saved.
        val handlerCounter = getHandlerCounter(context) + 1
        val sampling = resolvedCollector.sampling
        controller = MelsadexCrashController(
            resolvedCollector.url,
            pid,
            context,
            handlerCounter,
            sampling,
            isEnabled
        )
        setHandlerCounter(context, handlerCounter)
        // Random.nextDouble is in [0, 1), so a sampling of 0.25 keeps about one in four sessions;
        // 0 always disables and 1 or more never does. Disabling restores the previous handler that
        // the constructor may have just replaced.
        if (!shouldSample(sampling)) {
            disable()
        }
        // Stored reports are sent even when sampling has just disabled the handler.
        controller?.sendStoredReports(context)
    }

    private fun getHandlerCounter(context: Context): Int {
        return context.getSharedPreferences(MELSADEX_PREFERENCES, Context.MODE_PRIVATE)
            .getInt(HANDLER_INSTANCE_COUNTER_KEY, 0)
    }

    private fun setHandlerCounter(context: Context, counter: Int) {
        context.getSharedPreferences(MELSADEX_PREFERENCES, Context.MODE_PRIVATE)
            .edit()
            .putInt(HANDLER_INSTANCE_COUNTER_KEY, counter)
            .apply()
    }

    /**
     * Puts back the handler that was the default when the controller was built; before initialize
     * it only clears the flag and logs.
     */
    fun disable() {
        enabled = false
        MelsadexLog.d(TAG, "has been disabled")
        controller?.uninstallHandler()
    }

    /**
     * Read and written by the controller, which tracks ads per process and resets to 1 after
     * reports are sent.
     */
    internal fun getAdCounter(context: Context): Int {
        return context.getSharedPreferences(MELSADEX_PREFERENCES, Context.MODE_PRIVATE)
            .getInt(AD_INSTANCE_COUNTER_KEY, 0)
    }

    internal fun setAdCounter(context: Context, counter: Int) {
        context.getSharedPreferences(MELSADEX_PREFERENCES, Context.MODE_PRIVATE)
            .edit()
            .putInt(AD_INSTANCE_COUNTER_KEY, counter)
            .apply()
    }

    /**
     * Does nothing when initialize has not yet run.
     */
    fun setPid(pid: Int) = controller?.setPid(pid)

    /**
     * Returns true when the random draw falls below the rate.
     */
    private fun shouldSample(samplingRate: Double): Boolean = Random.nextDouble() < samplingRate

    // Uses the collector from the config and stores it, or falls back to the stored "url::sampling" value
    private fun resolveCollector(context: Context, fromConfig: Collector?): Collector {
        if (fromConfig != null) {
            return saveCollector(context, fromConfig)
        }
        val prefs = context.getSharedPreferences(MELSADEX_PREFERENCES, Context.MODE_PRIVATE)
        // The stored text is split on "::", so a saved "url::0.5" becomes the url and 0.5; the
        // value must keep the format written by saveCollector.
        val parts = prefs.getString(COLLECTOR_KEY, DEFAULT_COLLECTOR)!!.split("::").toTypedArray()
        return Collector(parts[0], parts[1].toDouble())
    }

    private fun saveCollector(context: Context, collector: Collector): Collector {
        val prefs = context.getSharedPreferences(MELSADEX_PREFERENCES, Context.MODE_PRIVATE)
        // Written as url, "::", sampling, the exact form that resolveCollector splits when no
        // config collector is given.
        val configString = "${collector.url}::${collector.sampling}"

        prefs.edit()
            .putString(COLLECTOR_KEY, configString)
            .apply()

        return collector
    }
}
