/*
 * Holds a snapshot of app, device and logging-session values that the reporter attaches to its
 * reports, and gives it hand-written value equality. create takes most fields from a DataManager.
 * The caller supplies the session id, pid, handler counter, sampling rate and init time. equals,
 * hashCode and toString all cover the same eighteen constructor fields, so a field added to the
 * constructor must be added to all three to keep equal objects hashing alike.
 */
package tv.melsadex.sdk.utils.reporter.core.data

import tv.melsadex.sdk.utils.reporter.core.data.crash.ScreenSize

class AppData(
    val instanceLoggerId: String,
    var pid: Int,
    val initTimeStamp: Long,
    val deviceName: String,
    val deviceBrand: String,
    val osVersion: String,
    val bundleId: String,
    val appName: String,
    val appVersion: String,
    val sdkVersion: String,
    val totalMemorySize: Long,
    val totalDiskSpace: Long,
    val screenSize: ScreenSize,
    val locale: String,
    val isRooted: Boolean,
    val availableBatteryLevel: Int,
    val sampling: Double,
    val handlerCounter: Int
) {

    /**
     * Mutable and left out of equals, hashCode and toString, so two instances that differ only in
     * status compare equal and print the same.
     */
    var status: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppData) return false

        if (instanceLoggerId != other.instanceLoggerId) return false
        // pid is a var yet takes part in equality and hashing, so changing it on an instance used
        // as a hash-based set entry or map key leaves that instance under its old hash.
        if (pid != other.pid) return false
        if (initTimeStamp != other.initTimeStamp) return false
        if (deviceName != other.deviceName) return false
        if (deviceBrand != other.deviceBrand) return false
        if (osVersion != other.osVersion) return false
        if (bundleId != other.bundleId) return false
        if (appName != other.appName) return false
        if (appVersion != other.appVersion) return false
        if (sdkVersion != other.sdkVersion) return false
        if (totalMemorySize != other.totalMemorySize) return false
        if (totalDiskSpace != other.totalDiskSpace) return false
        if (screenSize != other.screenSize) return false
        if (locale != other.locale) return false
        if (isRooted != other.isRooted) return false
        if (availableBatteryLevel != other.availableBatteryLevel) return false
        // sampling is compared with compareTo rather than !=, which keeps equality consistent with
        // the sampling.hashCode() used in hashCode.
        if (sampling.compareTo(other.sampling) != 0) return false
        if (handlerCounter != other.handlerCounter) return false

        return true
    }

    /**
     * Combines the fields in the same order as equals, using the usual multiply-by-31 scheme, and
     * Int overflow just wraps. For example, with a first field hashing to 7 and a second to 2, the
     * result after the second step is 31 * 7 + 2 = 219.
     */
    override fun hashCode(): Int {
        var result = instanceLoggerId.hashCode()
        result = 31 * result + pid.hashCode()
        result = 31 * result + initTimeStamp.hashCode()
        result = 31 * result + deviceName.hashCode()
        result = 31 * result + deviceBrand.hashCode()
        result = 31 * result + osVersion.hashCode()
        result = 31 * result + bundleId.hashCode()
        result = 31 * result + appName.hashCode()
        result = 31 * result + appVersion.hashCode()
        result = 31 * result + sdkVersion.hashCode()
        result = 31 * result + totalMemorySize.hashCode()
        result = 31 * result + totalDiskSpace.hashCode()
        result = 31 * result + screenSize.hashCode()
        result = 31 * result + locale.hashCode()
        // The Boolean contributes 1 when rooted and 0 otherwise.
        result = 31 * result + (if (isRooted) 1 else 0)
        result = 31 * result + availableBatteryLevel.hashCode()
        result = 31 * result + (sampling.hashCode())
        result = 31 * result + handlerCounter.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppData(instanceLoggerId=$instanceLoggerId, pid=$pid, initTimeStamp=$initTimeStamp, deviceName=$deviceName, deviceBrand=$deviceBrand, osVersion=$osVersion, bundleId=$bundleId, appName=$appName, appVersion=$appVersion, sdkVersion=$sdkVersion, totalMemorySize=$totalMemorySize, totalDiskSpace=$totalDiskSpace, screenSize=$screenSize, locale=$locale, isRooted=$isRooted, availableBatteryLevel=$availableBatteryLevel, sampling=$sampling, handlerCounter=$handlerCounter)"
    }

    companion object {

        fun create(
            sessionId: String,
            dataManager: DataManager,
            pid: Int,
            handlerCounter: Int,
            sampling: Double,
            initTime: Long
        ): AppData {

            // Inside with, right-hand names such as deviceBrand, screenSize and locale resolve to
            // DataManager properties. The first call therefore computes the lazy values, and
            // batteryLevel is taken from its getter at that moment.
            with(dataManager) {
                return AppData(
                    instanceLoggerId = sessionId,
                    pid = pid,
                    initTimeStamp = initTime,
                    deviceName = modelName,
                    deviceBrand = deviceBrand,
                    osVersion = osVersion,
                    bundleId = packageName,
                    appName = applicationName,
                    appVersion = appVersionName,
                    sdkVersion = sdkVersionName,
                    totalMemorySize = totalRamSize,
                    totalDiskSpace = totalDiskSize,
                    screenSize = screenSize,
                    locale = locale,
                    isRooted = isRooted,
                    availableBatteryLevel = batteryLevel,
                    sampling = sampling,
                    handlerCounter = handlerCounter
                )
            }

        }
    }
}
