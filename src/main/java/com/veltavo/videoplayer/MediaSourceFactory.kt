/*
 * Builds one ExoPlayer MediaSource for a single URI, choosing the source class from the stream
 * type. DASH and HLS sources read through a data source factory that wraps an HTTP factory, while
 * other streams use a bare HTTP factory. Every source gets a fresh session from the DRM session
 * manager when it is built.
 */
package com.veltavo.videoplayer

import android.content.Context
import android.net.Uri
import com.veltavo.drm.PlayerDrmSessionManager
import com.veltavo.drm.setOptionalDrmSessionManager
import com.veltavo.videoplayer.common.contentmodel.StreamType
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util
import timber.log.Timber

internal class MediaSourceFactory(
    private val context: Context,
    private val uri: Uri,
    private val streamType: StreamType,
    private val defaultUserAgent: String,
    private val drmSessionManager: PlayerDrmSessionManager
) {

    companion object {
        private const val APP_NAME = "discoveryPlayer"
    }

    /**
     * DefaultDataSourceFactory sends http and https URIs to the wrapped HTTP factory and can also
     * read local schemes such as file and asset; the null argument means no transfer listener is
     * attached.
     */
    private fun buildDataSourceFactory(context: Context): DataSource.Factory {
        return DefaultDataSourceFactory(
            context.applicationContext, null,
            buildHttpDataSourceFactory(context, null)
        )
    }

    private fun buildHttpDataSourceFactory(
        context: Context,
        bandwidthMeter: DefaultBandwidthMeter?
    ): HttpDataSource.Factory {
        // A null bandwidth meter means this factory reports no transfer data for bandwidth
        // estimation.
        return DefaultHttpDataSourceFactory(getExoPlayerUserAgent(context), bandwidthMeter)
    }

    /**
     * Two separate data source factories are built, one that the chunk source uses for segments
     * and one for loading the manifest.
     */
    private fun createDashMediaSource(uri: Uri): DashMediaSource {
        return DashMediaSource.Factory(
            DefaultDashChunkSource.Factory(buildDataSourceFactory(context.applicationContext)),
            buildDataSourceFactory(context.applicationContext)
        )
            .setOptionalDrmSessionManager(drmSessionManager.newDrmSessionManager())
            .createMediaSource(uri)
    }

    /**
     * Chunkless preparation lets HLS prepare from the playlist alone, without first downloading
     * media segments to learn their formats.
     */
    private fun createHlsMediaSource(uri: Uri): HlsMediaSource {
        return HlsMediaSource.Factory(buildDataSourceFactory(context.applicationContext))
            .setOptionalDrmSessionManager(drmSessionManager.newDrmSessionManager())
            .setAllowChunklessPreparation(true)
            .createMediaSource(uri)
    }

    /**
     * Util.getUserAgent joins APP_NAME with the app's version and device details.
     */
    private fun getExoPlayerUserAgent(context: Context) =
        Util.getUserAgent(context.applicationContext, APP_NAME)

    /**
     * The else branch throws for any StreamType value other than DASH, HLS or OTHER, so adding a
     * new type needs its own branch here.
     */
    fun buildDefaultMediaSource(): MediaSource {
        Timber.d("buildDefaultMediaSource type:${streamType} uri:$uri")
        return when (streamType) {
            StreamType.DASH -> {
                Timber.d("DashMediaSource type DASH")
                createDashMediaSource(uri)
            }
            StreamType.HLS -> {
                createHlsMediaSource(uri)
            }
            StreamType.OTHER -> {
                buildDefaultMediaSource(uri)
            }
            else -> throw IllegalStateException("Unsupported type: ${streamType}")
        }
    }

    /**
     * An empty defaultUserAgent falls back to the generated ExoPlayer user agent; any other value
     * is sent as given.
     */
    private fun buildDefaultMediaSource(uri: Uri): MediaSource {
        val userAgent =
            if (defaultUserAgent.isEmpty()) getExoPlayerUserAgent(context.applicationContext) else defaultUserAgent
        return ProgressiveMediaSource.Factory(DefaultHttpDataSourceFactory(userAgent))
            .setOptionalDrmSessionManager(drmSessionManager.newDrmSessionManager())
            .createMediaSource(uri)
    }
}
