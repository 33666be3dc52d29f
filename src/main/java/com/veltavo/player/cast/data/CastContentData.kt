/*
 * Describes content to send to a Cast device: its URL, live or buffered stream type, optional
 * display metadata, duration and MIME type.
 */
package com.veltavo.player.cast.data

data class CastContentData(val contentUrl: String,
                      val streamType: StreamType,
                      val metadata: Metadata? = null,
                      val durationMs: Long = 0,
                      val contentType: String = DEFAULT_CONTENT_TYPE) {


    sealed class StreamType {
        object Live : StreamType()
        object Buffered : StreamType()
    }

    /**
     * Every field has a default, so an empty Metadata() is valid.
     */
    data class Metadata(val title: String = "",
                        val subtitle: String = "",
                        val image: Image? = null,
                        val startPositionMs: Long? = null) {

        data class Image(val src: String, val width: Int, val height: Int)
    }
}
