/*
 * Assembles the custom data for a cast item from three sources: the playback content,
 * re-serialised to JSON for its raw fields; its playback session, for asset and progress details;
 * and the group, playable and trailer values given to the constructor. The result nests licence,
 * media info, session, concurrency, continue-watching and stats objects, and build keeps no state
 * between calls.
 */
package cast.ui

import app.content.ItemCollection
import app.content.PlaybackContent
import app.playable.Playable
import com.bt.tve.otg.util.GsonParser
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds the custom data sent to the receiver with a cast item. Its shape is the one
 * [com.bt.tve.otg.cast.CastConfig] reads back from a receiver's media info.
 */
class CastMediaInfoBuilder(
    private val groupDetails: ItemCollection?,
    private val groupTitle: String?,
    private val currentPlayable: Playable?,
    private val playTrailer: Boolean
) {
    fun build(playableItem: PlayableItem, playbackContent: PlaybackContent): JSONObject {
        // The playback content as the native library gave it, under its JSON names
        val content = JSONObject(GsonParser.toJson(playbackContent))
        val asset = playbackContent.playbackSession

        val mediaInfo = JSONObject()
            .put("correlationId", content.opt("cid"))
            .put("channelId", playbackContent.channel?.id)
            .put("channelLogo", content.opt("channelLogo"))
            .put("playbackGuid", (currentPlayable ?: playableItem.playable).id)
        // Asset details go out only for the main programme; for a trailer, or with no session, the
        // media info carries only the ids above.
        if (asset != null && !playTrailer) {
            mediaInfo.put("assetGuid", asset.assetGuid)
                .put("assetType", asset.assetType)
                .put("groupItemGuid", asset.groupItemGuid)
                .put("seasonGuid", asset.seasonGuid ?: groupDetails?.id)
            if (asset.totalRuntime > 0) {
                // Progress is the watched fraction, for example 900 watched seconds of a
                // 3600-second runtime gives 0.25.
                mediaInfo.put("progress", asset.watchedTimeSec.toDouble() / asset.totalRuntime)
            }
        }

        // optInt gives 0 for an absent number, and a missing cookies array is sent as an empty
        // one.
        return JSONObject()
            .put("licence", JSONObject()
                .put("laOverrideUrl", content.opt("laUrl"))
                .put("customData", content.opt("customData")))
            .put("mediaInfo", mediaInfo)
            .put("session", JSONObject()
                .put("vsid", content.opt("vsid"))
                .put("maxLength", content.optInt("maxSessionLength"))
                .put("deviceId", content.opt("deviceId")))
            .put("concurrency", JSONObject()
                .put("heartbeatUrl", content.opt("concurrencyPath"))
                .put("stopUrl", content.opt("stopPlaybackUrl"))
                .put("lock", content.opt("concurrencyLock"))
                .put("interval", content.optInt("concurrencyInterval"))
                .put("cookies", content.optJSONArray("cookies") ?: JSONArray()))
            .put("continueWatching", JSONObject()
                .put("url", content.opt("continueWatchingUrl"))
                .put("interval", content.optInt("continueWatchingInterval")))
            .put("stats", JSONObject()
                .put("assetName", groupTitle ?: playableItem.playable.title))
    }
}
