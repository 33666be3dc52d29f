/*
 * Turns a player MediaItem into the map Adobe's Media API uses for a media object, and AppMetadata
 * into fixed context data. The private helpers work out a content length in seconds from plugin
 * data, giving live items without schedule dates a one-day window.
 */
package com.veltavo.adobe.heartbeat

import com.adobe.marketing.mobile.Media
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.core.VideoStreamType
import com.veltavo.videoplayer.common.plugin.AppMetadata
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * A missing title or id becomes an empty string; the length is the item's duration, else the one
 * the player knows (milliseconds) in seconds, a live item's being its schedule window.
 */
val mediaItemMapper: (mediaItem: MediaItem, durationMs: Long) -> Map<String, Any?> =
    { mediaItem, durationMs ->
        Media.createMediaObject(
            (mediaItem.heartBeatMaps?.get(AdobeHeartBeatConfigKey.PAGE_TITLE.value)
                ?: "") as String,
            (mediaItem.heartBeatMaps?.get(AdobeHeartBeatConfigKey.MEDIA_ID.value)
                ?: "") as String,
            mediaItem.duration?.takeIf { it > 0 }?.toDouble() ?: lengthInSeconds(mediaItem, durationMs),
            getType(mediaItem.metadata?.videoStreamType),
            Media.MediaType.Video
        )
    }

/**
 * Ignores its argument and always returns a map with the single platform entry.
 */
val metadataMapper: (mediaItem: AppMetadata) -> Map<String, String> = {

    hashMapOf(
        ADOBE_KEY_PLATFORM to ADOBE_VALUE_PLATFORM

    )

}


private const val ADOBE_KEY_PLATFORM = "platform"
private const val ADOBE_VALUE_PLATFORM = "mobile-android"

// Live content uses the scheduled window length; anything else uses the given length
private fun lengthInSeconds(mediaItem: MediaItem, adLength: Long): Double =
    when (contentType(mediaItem)) {
        // Example: start 1,000 ms and end 3,601,000 ms give 3,600,000 ms, or 3600.0 seconds.
        MediaContentType.LIVE ->
            TimeUnit.MILLISECONDS.toSeconds(
                getLiveLength(
                    toLong(mediaItem.pluginData["SCHEDULE_START_DATE"]),
                    toLong(mediaItem.pluginData["SCHEDULE_END_DATE"])
                )
            ).toDouble()
        else -> {
            TimeUnit.MILLISECONDS.toSeconds(adLength).toDouble()
        }

    }

fun getType(videoStreamType: VideoStreamType?) = if (videoStreamType != null) if (videoStreamType.isLiveContent()) "live" else "vod" else "UNKNOWN"

/**
 * Null or non-Date values become 0, which getLiveLength takes to mean a missing date.
 */
private fun toLong(obj: Any?) = (obj as? Date)?.time ?: 0L

private fun getLiveLength(startDate: Long, endDate: Long) =
    if (startDate == 0.toLong() || endDate == 0.toLong())
        /**
         * 86,400,000 ms, which becomes 86400.0 seconds.
         */
        TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)
    else (endDate - startDate)

private fun contentType(mediaItem: MediaItem): MediaContentType {
    val video_content_type = mediaItem.pluginData["VIDEO_CONTENT_TYPE"]
    // A missing entry becomes the text "null", which resolves to VOD.
    val contentTypeString = video_content_type.toString()
    return MediaContentType.getContentType(contentTypeString)
}

/**
 * Only true gives "1"; false and null both give "0".
 */
fun getMetadataStringValue(value: Boolean?) = if (true == value) "1" else "0"
