/*
 * Callbacks for an in-read ad's life cycle, typed by the ad they receive. Only onAdReceived,
 * onAdRatioUpdate and adOpportunityTrackerView must be implemented, and the rest default to doing
 * nothing.
 */
package tv.melsadex.sdk

interface InReadAdBaseListener<T: InReadAdBase> {

    /**
     * Notify that an inRead ad is successfully received and ready to play
     * @param ad : the inRead ad ready to play
     */
    fun onAdReceived(ad: T, adRatio: AdRatio)

    /**
     * Notify that the request for an ad has failed
     * @param failReason: The adapter error reason
     */
    fun onFailToReceiveAd(failReason: String) {}

    /**
     * Notify that an ad impression is registered
     */
    fun onAdImpression() {}

    /**
     * Notify that an inRead ad view has been clicked
     */
    fun onAdClicked() {}

    /**
     * Notify that an inRead ad has encountered an error while playing
     */
    fun onAdError(code: Int, description: String) {}

    /**
     * Called by InReadAd each time the creative ratio changes, with an AdRatio recomputed to
     * include header and footer heights.
     */
    fun onAdRatioUpdate(adRatio: AdRatio)

    /**
     * Notify that the ad view has been closed
     */
    fun onAdClosed() {}

    /**
     * Notify that the Ad has expanded
     */
    fun onAdExpandedToFullscreen() {}

    /**
     * Notify that the Ad has collapsed
     */
    fun onAdCollapsedFromFullscreen() {}

    fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView)
}
