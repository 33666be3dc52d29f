/*
 * Turns CastContentData into a Cast load request and sends it to the remote media client of the
 * current session. Connection metadata stored by initialize is serialized into the request's
 * custom data on every load. initialize must therefore run before load for that metadata to be
 * included. If there is no current session or no remote client, the request is built and then
 * dropped without error.
 */
package com.veltavo.player.cast

import android.net.Uri
import com.veltavo.player.cast.data.CastConnectionMetadata
import com.veltavo.player.cast.data.CastContentData
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.common.images.WebImage
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONObject

@Instrumented
class CastMediaLoader(private val sessionManager: SessionManager) {

    /**
     * Stays in use until replaced. A null value leaves custom data unset.
     */
    private var castConnectionMetadata: CastConnectionMetadata? = null

    fun initialize(castConnectionMetadata: CastConnectionMetadata?) {
        this.castConnectionMetadata = castConnectionMetadata
    }

    fun load(castContentData: CastContentData) {
        val mediaLoadRequestData = buildMediaLoadRequestData(castContentData)
        // The safe calls make load a no-op when no cast session or remote media client is present.
        sessionManager.currentCastSession?.remoteMediaClient?.load(mediaLoadRequestData)
    }

    private fun buildMediaLoadRequestData(castContentData: CastContentData): MediaLoadRequestData {
        return MediaLoadRequestData.Builder()
                .setMediaInfo(buildMediaInfo(castContentData))
                .setQueueData(null)
                .build()
    }

    private fun buildMediaInfo(castContentData: CastContentData): MediaInfo {
        return MediaInfo.Builder(castContentData.contentUrl)
                .setContentType(castContentData.contentType)
                .setStreamType(castContentData.streamType)
                .setMetadata(castContentData.metadata)
                .setCustomData(castConnectionMetadata)
                .setStreamDuration(castContentData.durationMs)
                .build()
    }

    /**
     * Maps the sealed stream type onto the Cast SDK constants: Buffered becomes
     * STREAM_TYPE_BUFFERED and Live becomes STREAM_TYPE_LIVE.
     */
    private fun MediaInfo.Builder.setStreamType(stream: CastContentData.StreamType): MediaInfo.Builder {
        return setStreamType(
                when (stream) {
                    is CastContentData.StreamType.Buffered -> MediaInfo.STREAM_TYPE_BUFFERED
                    is CastContentData.StreamType.Live -> MediaInfo.STREAM_TYPE_LIVE
                }
        )
    }

    private fun MediaInfo.Builder.setMetadata(metadata: CastContentData.Metadata?): MediaInfo.Builder {
        // Missing metadata still yields empty title and subtitle strings. An image is added only
        // when one is present.
        val mMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC)
        mMetadata.putString(MediaMetadata.KEY_TITLE, metadata?.title ?: "")
        mMetadata.putString(MediaMetadata.KEY_SUBTITLE, metadata?.subtitle ?: "")
        metadata?.image?.let {
            mMetadata.addImage(WebImage(Uri.parse(it.src), it.width, it.height))
        }
        return setMetadata(mMetadata)
    }

    private fun MediaInfo.Builder.setCustomData(metadata: CastConnectionMetadata?): MediaInfo.Builder {
        // With null metadata, Gson produces "null". JSONObject then throws on that text, the
        // failure is caught, and the builder is returned unchanged.
        val jsonObjectString = Gson().toJson(metadata)
        return runCatching {
            JSONObject(jsonObjectString)
        }.getOrNull()?.let { setCustomData(it) }
                ?: this
    }
}
