/*
 * loadAd takes an ad response string the caller already holds. getPrebidRequestData delivers its
 * Result through a callback, and the JSONObject may be null even on success.
 */
package tv.melsadex.sdk

import java.util.UUID
import org.json.JSONObject

interface PrebidAdPlacement {
    fun loadAd(adResponse: String, adRequestSettings: AdRequestSettings, inReadBaseListener: InReadAdBaseListener<*>, videoPlaybackListener: VideoPlaybackListener?): UUID
    fun getPrebidRequestData(
        adRequestSettings: AdRequestSettings,
        onComplete: (Result<JSONObject>) -> Unit
    )
}
