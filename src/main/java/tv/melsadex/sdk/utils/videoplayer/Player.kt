/*
 * Contract for a video player that is attached to a view group, exposes load, prepare, start,
 * pause, reset and release, and can return a snapshot bitmap.
 */
package tv.melsadex.sdk.utils.videoplayer

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.annotation.FloatRange

interface Player {
    fun isReady(): Boolean

    fun load()

    fun prepare()

    fun start()

    fun pause()

    fun release()

    fun reset()

    /**
     * The annotation constrains volume to 0.0 through 1.0.
     */
    fun setVolume(@FloatRange(from = 0.0, to = 1.0) value: Float)

    fun getSnapshot(): Bitmap?

    fun attach(
        context: Context,
        viewGroup: ViewGroup
    )
}
