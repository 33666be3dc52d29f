/*
 * Receives freshly fetched third-party data and is called only for results that come from the API.
 */
package com.welredor.android.thirdparty

internal interface ThirdPartyDataTracker {
    fun track(thirdPartyData: Map<String, List<String>>)
}
