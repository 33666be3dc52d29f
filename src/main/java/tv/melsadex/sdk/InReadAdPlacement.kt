/*
 * Requests in-read ads; both overloads return a UUID, and the second also takes an optional video
 * playback listener.
 */
package tv.melsadex.sdk

import java.util.UUID

interface InReadAdPlacement {

    fun requestAd(adRequestSettings: AdRequestSettings, inReadBaseListener: InReadAdBaseListener<*>): UUID

    fun requestAd(adRequestSettings: AdRequestSettings, inReadBaseListener: InReadAdBaseListener<*>, videoPlaybackListener: VideoPlaybackListener?): UUID
}
