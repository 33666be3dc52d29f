/*
 * Callback the skip view uses to report that the user skipped a VOD ad.
 */
package com.veltavo.ads.skipview

interface AdSkipListener {

    fun onVODAdSkipped()
}
