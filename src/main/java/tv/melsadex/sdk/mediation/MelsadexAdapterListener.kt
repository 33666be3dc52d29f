/*
 * Callbacks through which a mediation adapter receives the ad's tracker view and every ad ratio
 * change.
 */
package tv.melsadex.sdk.mediation

import tv.melsadex.sdk.AdOpportunityTrackerView
import tv.melsadex.sdk.AdRatio

interface MelsadexAdapterListener {

    /**
     * Called with the Ad Opportunity Tracker View
     */
    fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView)

    /**
     * Called when the Ad Ratio is updated
     */
    fun onRatioUpdated(adRatio: AdRatio)

}
