/*
 * Receives an ImageDownloader result and shows it in the target ImageView, applying the requested
 * scale type after the drawable is set. Download errors are only logged.
 */
package tv.melsadex.sdk.utils.imageManager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import tv.melsadex.sdk.utils.logger.MelsadexLog

internal class ImageAction(private val context: Context, private val target: ImageView, private val scaleType: ImageView.ScaleType) : ImageDownloader.ImageDownloaderCallback {

    override fun imageDownloaded(bitmap: Bitmap) {
        val drawable = BitmapDrawable(context.resources, bitmap)
        target.setImageDrawable(drawable)
        target.scaleType = scaleType
    }

    override fun onError(e: Exception) {
        MelsadexLog.e("ImageCallBack", "Error on image download", e)
    }
}
