/*
 * Pairs a nullable parameter with a TimeSpan polling interval and turns that interval into
 * milliseconds. Zero means polling is disabled, and any other value below a fixed floor is raised
 * to that floor.
 */
package com.renrovo.divaandroidlib.models.settings

import com.renrovo.divaandroidlib.utils.TimeSpan

open class SettingsVideoDataModel(
        var videoDataPath: SettingsParameterModel?,
        var pollingInterval: TimeSpan = TimeSpan.EMPTY) {

    companion object {
        val DISABLED_POLLING_CODE: Long = 0
        val MIN_POLLING_INTERVAL: Long = 5000
    }

    /**
     * Example: 0 ms returns 0 (disabled), 2000 ms becomes 5000, and 8000 ms stays 8000; negative
     * values are also raised to 5000.
     */
    open fun getPollingIntervalMillisec(): Long {
        var result = pollingInterval.toMilliseconds()
        if (result == DISABLED_POLLING_CODE)
            return DISABLED_POLLING_CODE
        else
            if (result < MIN_POLLING_INTERVAL) {
                result = MIN_POLLING_INTERVAL
            }
        return result
    }
}
