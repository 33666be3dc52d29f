/*
 * Downloads a background image as soon as it is built. Once the bitmap has arrived and a parent
 * has been given through attachTo, it inserts a BackgroundImageView behind the parent's other
 * children. The download callback and attachTo both call displayImage, so whichever of the two
 * comes second does the insertion. Errors from the download or from adding the view go to the
 * optional listener. release recycles the bitmap, removes the view and drops the parent.
 */
package tv.melsadex.sdk.core.components.player.adplayer.studio

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference
import tv.melsadex.sdk.utils.Utils
import tv.melsadex.sdk.utils.ViewUtils
import tv.melsadex.sdk.utils.imageManager.ImageDownloader

internal class StudioFixedBackgroundImage(private val listener: StudioFeatureListener?, imageUrl: String, imageDownloader: ImageDownloader) : ImageDownloader.ImageDownloaderCallback {

    private var imageView: BackgroundImageView? = null
    private var bitmap: Bitmap? = null
    private val parentLocation: IntArray = IntArray(2)
    /**
     * Held weakly so this object does not keep the parent view alive; empty until attachTo is
     * called.
     */
    private var parentRef: WeakReference<ViewGroup> = WeakReference(null)

    override fun imageDownloaded(bitmap: Bitmap) {
        this.bitmap = bitmap
        displayImage()
    }

    override fun onError(e: Exception) {
        listener?.onError(e)
    }

    init {
        imageDownloader.getBitmap(imageUrl, this)
    }

    private fun displayImage() {
        // Returns quietly while either input is still missing; the later of the two calls tries
        // again.
        val parent = this.parentRef.get() ?: return
        if (bitmap == null) return
        Utils.launchOnMainThread {
            try {
                imageView = BackgroundImageView(parent.context).also {
                    it.setImageBackground(bitmap)
                }

                // Index 0 puts the image beneath the parent's existing children.
                parent.addView(this@StudioFixedBackgroundImage.imageView, 0)
                parent.requestLayout()

                // Without a scrollable ancestor the image stays added, but its parent top remains
                // 0.
                val scrollParent: View = ViewUtils.getFirstScrollableParent(imageView!!)
                    ?: return@launchOnMainThread

                scrollParent.getLocationOnScreen(this.parentLocation)
                imageView!!.setParentTop(this.parentLocation[1])
            } catch (exception: Exception) {
                listener?.onError(exception)
            }
        }
    }

    fun attachTo(viewGroup: ViewGroup) {
        this.parentRef = WeakReference(viewGroup)
        displayImage()
    }

    fun release() {
        imageView?.recycleBitmap()
        imageView?.parent?.let {
            if (it is ViewGroup) {
                it.removeView(imageView)
            }
        }
        parentRef.clear()
        imageView = null
    }
}
