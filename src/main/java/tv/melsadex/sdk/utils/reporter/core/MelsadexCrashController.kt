/*
 * Owns crash capture and upload for one process. Construction records the current default
 * uncaught-exception handler and builds app data from the package id, handler counter and
 * sampling. It installs its own handler when enabled. When a crash reaches onCrash and its stack
 * passes through the SDK packages, a timestamped JSON report is written to the app's files
 * directory through FileStore. sendStoredReports later uploads those files in the background.
 * Placement calls keep an ad counter in step with the persisted value and the app data status.
 */
package tv.melsadex.sdk.utils.reporter.core

import android.content.Context
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import tv.melsadex.sdk.core.model.PlacementFormat
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.reporter.MelsadexCrashReporter
import tv.melsadex.sdk.utils.reporter.core.data.AppData
import tv.melsadex.sdk.utils.reporter.core.data.DataManager
import tv.melsadex.sdk.utils.reporter.core.data.crash.MelsadexCrashReport
import tv.melsadex.sdk.utils.reporter.core.file.CrashReportFile
import tv.melsadex.sdk.utils.reporter.core.file.FileStore

@Instrumented
internal class MelsadexCrashController(
    val collectorUrl: String,
    pid: Int,
    context: Context,
    handlerCounter: Int,
    sampling: Double,
    isEnabled: Boolean,
) : MelsadexUncaughtExceptionHandler.CrashListener {

    private val fileStore: FileStore = FileStore(context.filesDir.path)
    /**
     * Captured before installHandler runs, so it is the handler that existed earlier;
     * uninstallHandler restores it and the custom handler forwards every crash to it.
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
    private val exceptionHandler = MelsadexUncaughtExceptionHandler(this, defaultHandler)
    private val dataManager = DataManager(context)
    private val appData: AppData = AppData.create(
        context.applicationContext.hashCode().toString(),
        dataManager,
        pid,
        handlerCounter,
        sampling,
        now
    )

    /**
     * Zero means the persisted value has not been loaded yet in this process.
     */
    private var adCounter = 0
    private var placementFormat: PlacementFormat? = null

    init {
        if (isEnabled) {
            installHandler()
        }
    }

    @Synchronized
    fun setPlacement(pid: Int, format: PlacementFormat, context: Context) {
        // With a stored 3, the first placement loads 3 and then stores and reports 4; later
        // placements go on from the value in memory.
        if (adCounter == 0) {
            adCounter = MelsadexCrashReporter.getAdCounter(context)
        }
        MelsadexCrashReporter.setAdCounter(context, ++adCounter)
        appData.status = adCounter
        appData.pid = pid
        placementFormat = format
    }

    val now: Long
        get() = System.currentTimeMillis()

    fun installHandler() {
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler)
    }

    fun setPid(pid: Int) {
        appData.pid = pid
    }

    fun uninstallHandler() {
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
    }

    fun sendStoredReports(context: Context) {
        // The processor runs as a background task on fileStore and reports how many stored crashes
        // it handled. The callback may run on another thread from setPlacement.
        AsyncTaskInstrumentation.execute(StoredReportProcessor(this) { processed ->
            if (processed > 0) {
                // After a successful upload the count starts again at 1 in memory, in the app data
                // and in preferences.
                synchronized(this@MelsadexCrashController) {
                    adCounter = 1
                    appData.status = adCounter
                    MelsadexCrashReporter.setAdCounter(context, adCounter)
                }
                MelsadexLog.i("MelsadexCrashController", "$processed application crashes were reported to ExampleAds")
            }
        }, fileStore)
    }

    override fun onCrash(thread: Thread?, ex: Throwable?) {
        // A null throwable makes the non-null assertion throw; the handler's catch logs it and
        // still calls the default handler.
        if (isFromMelsadexSdk(ex!!)) {
            val timeOfCrash = now
            // The millisecond timestamp names the file, so two crashes in the same millisecond map
            // to the same name.
            val filename = "crash-$timeOfCrash.json"
            val file = CrashReportFile(filename, fileStore)
            val report =
                MelsadexCrashReport.create(dataManager, appData, placementFormat, ex, timeOfCrash)
            file.createFile()
            file.writeReport(report)
        }
    }

    // Only crashes whose stack trace passes through the SDK's own packages are stored
    private fun isFromMelsadexSdk(ex: Throwable): Boolean {
        for (stackTraceElement in ex.stackTrace) {
            for (packageName in appPackages) {
                // Matches on the frame's text, so a frame such as tv.melsadex.sdk.core.A.b(A.kt:10)
                // matches the prefix tv.melsadex.sdk.
                if (stackTraceElement.toString().contains(packageName)) {
                    return true
                }
            }
        }
        return false
    }

    companion object {
        private val appPackages = arrayOf("tv.melsadex.adapter", "tv.melsadex.sdk")
    }
}
