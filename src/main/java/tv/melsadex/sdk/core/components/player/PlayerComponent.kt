/*
 * This is the base for ad video player components. Subclasses create the player view and free its
 * resources, while this class keeps CreativeProgressListener objects and passes progress and
 * completion to them. attachToMediaView registers the media view with AssetComponent, clears its
 * children, and then lets the subclass set up the player view.
 */
package tv.melsadex.sdk.core.components.player

import android.content.Context
import tv.melsadex.sdk.core.AdCoreInput
import tv.melsadex.sdk.core.components.AssetComponent
import tv.melsadex.sdk.core.model.VideoAsset
import tv.melsadex.sdk.renderer.MediaView
import tv.melsadex.sdk.utils.sumologger.Loggers
import tv.melsadex.sdk.utils.videoplayer.CreativeProgressListener

/**
 * Video player component for the Ad
 */
abstract class PlayerComponent(
    val videoAsset: VideoAsset,
    val adCoreInput: AdCoreInput,
    val context: Context,
    val loggers: Loggers
) : AssetComponent(videoAsset, adCoreInput) {

    /**
     * Listeners are notified in the order they were added, and a listener added twice is notified
     * twice. There is no way to remove one.
     */
    private val progressListeners = mutableListOf<CreativeProgressListener>()
    open fun attachToMediaView(mediaView: MediaView) {
        super.attach(mediaView)
        mediaView.removeAllViews()
        setupPlayerView(mediaView)
    }

    abstract fun release()

    abstract fun setupPlayerView(mediaView: MediaView)

    val videoRatio: Float
        get() = videoAsset.ratio

    fun notifyProgress(progressMillis: Long) {
        progressListeners.forEach { it.notifyProgress(progressMillis) }
    }

    fun notifyComplete() {
        progressListeners.forEach { it.notifyComplete() }
    }

    fun addProgressListener(creativeProgressListener: CreativeProgressListener) {
        progressListeners.add(creativeProgressListener)
    }

    companion object
}
