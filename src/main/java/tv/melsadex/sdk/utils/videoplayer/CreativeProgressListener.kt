/*
 * Callback for playback progress in milliseconds and for completion.
 */
package tv.melsadex.sdk.utils.videoplayer

interface CreativeProgressListener {

    fun notifyProgress(progressInMilliseconds: Long)

    fun notifyComplete()
}
