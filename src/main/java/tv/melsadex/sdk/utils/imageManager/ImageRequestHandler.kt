/*
 * Builds one image request for a Uri. withScaleType can be chained before into, which runs the
 * main-thread check and starts a download whose result ImageAction applies to the view.
 */
package tv.melsadex.sdk.utils.imageManager

import android.net.Uri
import android.widget.ImageView
import tv.melsadex.sdk.utils.Utils

internal class ImageRequestHandler(private val imageLoader: ImageLoader, private val uri: Uri) {

    var scaleType = ImageView.ScaleType.CENTER_CROP

    fun withScaleType(scaleType: ImageView.ScaleType): ImageRequestHandler {
        this.scaleType = scaleType
        return this
    }

    /***
     * Starts an asynchronous image request with the provided target.
     *
     * @param target target that the image will asynchronously load into.
     */
    fun into(target: ImageView) {
        Utils.checkMainThread()
        // The scale type is captured here, so a later withScaleType call does not affect a request
        // that has already started.
        ImageDownloader().getBitmap(uri.toString(), ImageAction(imageLoader.context, target, scaleType))
    }

}
