package com.renrovo.divaandroidlib.services

/**
 * Values sent with analytics events.
 */
object AnalyticEventValues {
    /**
     * error_code of the videodata_error event.
     */
    object D3_VIDEODATA_ERROR {
        const val LOADING = 1
        const val PARSING = 2
    }
}
