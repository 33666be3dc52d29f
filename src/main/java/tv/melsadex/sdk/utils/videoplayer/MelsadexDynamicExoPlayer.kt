/*
 * The MelsadexExoPlayer the video components use: it renders into a view it adds to the container
 * it is attached to (a MelsadexTextureView keeping the video's ratio, or a plain SurfaceView), makes
 * that view report taps, starts or resumes playback, and gives the current frame for the end
 * screen.
 */
package tv.melsadex.sdk.utils.videoplayer

import android.content.Context
import android.graphics.Bitmap
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class MelsadexDynamicExoPlayer(
    context: Context,
    mediaFile: MediaFile,
    playerListener: PlayerListener?,
    private val useTextureView: Boolean
) : MelsadexExoPlayer(context, mediaFile, playerListener) {

    private var videoView: View? = null

    override fun attach(context: Context, viewGroup: ViewGroup) {
        setContext(context)
        setContainer(viewGroup)
        (videoView?.parent as? ViewGroup)?.removeView(videoView)
        val view = if (useTextureView) MelsadexTextureView(context) else SurfaceView(context)
        view.setOnTouchListener(this)
        viewGroup.addView(
            view,
            0,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        videoView = view
        bindVideoView()
    }

    private fun bindVideoView() {
        val exo = getExoPlayer() ?: return
        when (val view = videoView) {
            is MelsadexTextureView -> {
                exo.setVideoTextureView(view)
                if (getAspectRatio() > 0f) view.setVideoWidthHeightRatio(getAspectRatio())
            }
            is SurfaceView -> exo.setVideoSurfaceView(view)
        }
    }

    override fun onStarted() {
        val exo = getExoPlayer() ?: return
        bindVideoView()
        if (isStarted()) {
            if (!exo.playWhenReady) getListener()?.onPlayerResumed()
        } else {
            setStarted(true)
            startProgressTracking()
        }
        exo.playWhenReady = true
    }

    override fun getSnapshot(): Bitmap? = (videoView as? TextureView)?.bitmap
}
