/*
 * Works out what a cast session was playing from its remote media client. A missing client, a
 * missing current item or an empty content id gives Unknown. Otherwise the stream type selects VOD
 * with the approximate position, Live, or Unknown.
 */
package com.veltavo.player.cast.session

import com.veltavo.player.cast.data.InterruptedContentType
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastSession

fun CastSession.getInterruptedContentType(): InterruptedContentType {
    return if (remoteMediaClient?.currentItem?.media?.contentId.isNullOrEmpty()) {
        InterruptedContentType.Unknown
    } else {
        // The position falls back to 0 if the client is gone by this read.
        val position = remoteMediaClient?.approximateStreamPosition ?: 0L
        when (remoteMediaClient?.currentItem?.media?.streamType) {
            MediaInfo.STREAM_TYPE_BUFFERED -> InterruptedContentType.VOD(position)
            MediaInfo.STREAM_TYPE_LIVE -> InterruptedContentType.Live
            else -> InterruptedContentType.Unknown
        }
    }
}
