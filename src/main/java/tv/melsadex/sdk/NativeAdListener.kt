/*
 * Receives native ad events. Only onAdReceived must be implemented, and every other callback does
 * nothing by default.
 */
package tv.melsadex.sdk

interface NativeAdListener {
    fun onAdReceived(nativeAd: NativeAd)
    fun onFailToReceiveAd(failReason: String) {}
    fun onAdImpression() {}
    fun onAdClicked() {}
    fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView) {}
    fun onAdError(code: Int, description: String) {}
}
