/*
 * Declares callbacks for HTTP/2 frames: stream resets, data, and request and response headers.
 * Each callback receives the stream id, using OkHttp's ErrorCode and Header types and an Okio
 * BufferedSource for payloads. The data and header callbacks return a Boolean whose meaning is
 * left to the code that calls them. The Defaults companion provides one shared NoOpFrameListener
 * that ignores every frame, consuming only the data payload, and returns true from all three
 * Boolean callbacks.
 */
package app.http2

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

interface FrameListener {
    fun onReset(
        streamId: Int,
        errorCode: ErrorCode
    )

    fun onData(
        streamId: Int,
        source: BufferedSource,
        byteCount: Int,
        inFinished: Boolean
    ): Boolean

    fun onRequestHeaders(
        streamId: Int,
        requestHeaders: List<Header>
    ): Boolean

    fun onResponseHeaders(
        streamId: Int,
        responseHeaders: List<Header>,
        inFinished: Boolean
    ): Boolean

    companion object Defaults {
        @JvmField
        val noOpListener: FrameListener = NoOpFrameListener()

        /**
         * Reads and discards the data from the provided stream.
         */
        class NoOpFrameListener : FrameListener {
            override fun onReset(
                streamId: Int,
                errorCode: ErrorCode
            ) {
            }

            override fun onData(
                streamId: Int,
                source: BufferedSource,
                byteCount: Int,
                inFinished: Boolean
            ): Boolean {
                // Consumes exactly this frame's byteCount bytes, so the source is left positioned
                // just past the payload.
                source.skip(byteCount.toLong())
                return true
            }

            override fun onRequestHeaders(
                streamId: Int,
                requestHeaders: List<Header>
            ): Boolean {
                return true
            }

            override fun onResponseHeaders(
                streamId: Int,
                responseHeaders: List<Header>,
                inFinished: Boolean
            ): Boolean {
                return true
            }
        }
    }
}
