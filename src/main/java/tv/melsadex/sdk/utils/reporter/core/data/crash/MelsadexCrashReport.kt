/*
 * Builds a crash report with four nested sections (device, application, session and crash) from a
 * Throwable plus snapshots of app and device state. create takes fixed facts from AppData. It
 * reads live state (orientation, background flag, free RAM and free disk) from DataManager at the
 * moment it is called. It takes exception details from the throwable's top stack frame. toJson
 * then serializes the finished tree through Moshi, and each nested @JsonClass type contributes its
 * own fields.
 */
package tv.melsadex.sdk.utils.reporter.core.data.crash

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import tv.melsadex.sdk.core.model.PlacementFormat
import tv.melsadex.sdk.utils.reporter.core.data.AppData
import tv.melsadex.sdk.utils.reporter.core.data.DataManager

@JsonClass(generateAdapter = true)
data class MelsadexCrashReport(
    val device: Device,
    val application: Application,
    val session: Session,
    val crash: Crash
) {

    @JsonClass(generateAdapter = true)
    data class Device(
        val locale: String,
        val os: OS,
        val totalDiskSpace: Long,
        val model: String,
        val brand: String,
        val screenSize: ScreenSize,
        val totalMemorySpace: Long
    ) {

        /**
         * The name is always set to "Android" by create, and only the version comes from AppData.
         */
        @JsonClass(generateAdapter = true)
        data class OS(
            val name: String,
            val version: String
        )
    }

    /**
     * Unlike its siblings this is a plain class, so two instances with equal fields are not equal
     * and have no generated toString.
     */
    @JsonClass(generateAdapter = true)
    class Application(
        val name: String,
        val version: String,
        val bundle: String
    )

    /**
     * Here adInstanceCounter is filled from appData.status. placementFormat is the format's value,
     * or an empty string when create receives no format.
     */
    @JsonClass(generateAdapter = true)
    data class Session(
        val adInstanceCounter: Int,
        val pid: Int,
        val availableBatteryLevel: Int,
        val handlerInitTimeStamp: Long,
        val sdkVersion: String,
        val sampling: Double,
        val handlerCounter: Int,
        val instanceLoggerId: String,
        val placementFormat: String
    )

    /**
     * Data-class equality compares callStack by array reference, not by content, so two reports
     * with identical traces can still differ.
     */
    @JsonClass(generateAdapter = true)
    data class Crash(
        val exception: CrashException,
        val callStack: Array<String>,
        val crashTimeStamp: Long,
        val deviceOrientation: Int,
        val isBackground: Boolean,
        val availableMemorySpace: Long,
        val availableDiskSpace: Long
    ) {

        @JsonClass(generateAdapter = true)
        data class CrashException(
            val reason: String?,
            val name: String,
            val fileName: String,
            val method: String,
            val line: Int
        ) {
            /**
             * Because it is declared in the body rather than the constructor, version is left out
             * of equals, hashCode, toString and copy.
             */
            val version: Int = 2
        }

    }

    companion object {
        /**
         * Assembles the report in a single expression. The free-memory, free-disk, orientation and
         * background values reflect the moment of the call, not the moment of the crash, while
         * crashTime is taken as given.
         */
        fun create(
            dataManager: DataManager,
            appData: AppData,
            placementFormat: PlacementFormat?,
            ex: Throwable,
            crashTime: Long
        ): MelsadexCrashReport {

            val stackStrings = ex.stackTrace.toStackStrings()
            // The top frame supplies fileName, method and line, so ex must carry at least one
            // stack frame; an empty trace makes this index throw.
            val firstTrace = ex.stackTrace[0]

            // reason is ex.message and may be null, while name is the runtime class name, such as
            // java.lang.IllegalStateException.
            val melsadexCrashReport = MelsadexCrashReport(
                device = Device(
                    locale = appData.locale,
                    os = Device.OS(
                        name = "Android",
                        version = appData.osVersion
                    ),
                    totalDiskSpace = appData.totalDiskSpace,
                    model = appData.deviceName,
                    brand = appData.deviceBrand,
                    screenSize = appData.screenSize,
                    totalMemorySpace = appData.totalMemorySize
                ),
                application = Application(
                    name = appData.appName,
                    version = appData.appVersion,
                    bundle = appData.bundleId
                ),
                session = Session(
                    adInstanceCounter = appData.status,
                    pid = appData.pid,
                    availableBatteryLevel = appData.availableBatteryLevel,
                    handlerInitTimeStamp = appData.initTimeStamp,
                    sdkVersion = appData.sdkVersion,
                    sampling = appData.sampling,
                    handlerCounter = appData.handlerCounter,
                    instanceLoggerId = appData.instanceLoggerId,
                    placementFormat = placementFormat?.value ?: ""
                ),
                crash = Crash(
                    exception = Crash.CrashException(
                        reason = ex.message,
                        name = ex.javaClass.name,
                        fileName = firstTrace.fileName,
                        method = firstTrace.methodName,
                        line = firstTrace.lineNumber
                    ),
                    callStack = stackStrings,
                    crashTimeStamp = crashTime,
                    deviceOrientation = dataManager.displayOrientation,
                    isBackground = dataManager.isAppInBackground,
                    availableMemorySpace = dataManager.availableRamSize,
                    availableDiskSpace = dataManager.availableDiskSpace
                )
            )

            return melsadexCrashReport
        }

        /**
         * Keeps the frame order, so callStack[0] matches the top frame used for fileName, method
         * and line.
         */
        private fun Array<StackTraceElement>.toStackStrings(): Array<String> {
            return map { e -> e.toString() }.toTypedArray()
        }

        fun toJson(melsadexCrashReport: MelsadexCrashReport): String {
            // A new Moshi instance is built on every call, so adapters are looked up again for
            // each report serialized.
            val moshi : Moshi = Moshi.Builder().build()
            // Looking up MelsadexCrashReport also brings in adapters for the nested Device,
            // Application, Session, Crash and ScreenSize types through the same Moshi instance.
            val jsonAdapter : JsonAdapter<MelsadexCrashReport> = moshi.adapter(MelsadexCrashReport::class.java)

            return jsonAdapter.toJson(melsadexCrashReport)
        }
    }
}
