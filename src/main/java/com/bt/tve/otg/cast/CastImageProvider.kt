/*
 * Chooses the image the Cast framework shows on each UI surface, relying on a fixed layout that
 * addImages writes into MediaMetadata. addImages appends two wallpaper entries, 1920 and 1280
 * wide, then six packshot entries, one per configured width. It uses Uri.EMPTY placeholders so
 * entry positions never shift. onPickImage searches indices 0 to 2 for background surfaces and
 * otherwise falls back to the packshot range from index 2. Both searches go through pickImage's
 * width-based selection.
 */
package com.bt.tve.otg.cast

import android.net.Uri
import app.content.ImageRef
import com.bt.tv.common.reporting.Log
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.common.images.WebImage

class CastImageProvider : ImagePicker() {
    private val TAG = CastImageProvider::class.java.simpleName

    /**
     * Returns null when the metadata has no images, which is what happens when addImages received
     * neither a wallpaper nor a packshot.
     */
    override fun onPickImage(metadata: MediaMetadata?, imageHints: ImageHints): WebImage? {
        val images = metadata?.images
        if (images == null || images.size == 0) {
            Log.d(TAG, "No images to choose from for " + describeHint(imageHints.type))
            return null
        }

        // Wallpapers occupy the first two slots, packshots the rest.
        if (imageHints.type == ImagePicker.IMAGE_TYPE_LOCK_SCREEN_BACKGROUND ||
                imageHints.type == ImagePicker.IMAGE_TYPE_EXPANDED_CONTROLLER_BACKGROUND ||
                imageHints.type == ImagePicker.IMAGE_TYPE_MEDIA_ROUTE_CONTROLLER_DIALOG_BACKGROUND) {
            // If both wallpaper slots hold empty placeholders, this returns null and the code
            // falls through to the packshot range.
            val image = pickImage(imageHints.widthInPixels, images, 0, 2)
            logImage(imageHints.type, "wallpaper", imageHints.widthInPixels, image)
            if (image != null) {
                return image
            }
        }

        val packshot = pickImage(imageHints.widthInPixels, images, 2, images.size)
        logImage(imageHints.type, "packshot", imageHints.widthInPixels, packshot)
        return packshot
    }

    /**
     * Picks the narrowest non-empty image in [from, to) that is still at least [width] wide,
     * expecting the images in descending width order.
     */
    private fun pickImage(width: Int, images: List<WebImage>, from: Int, to: Int): WebImage? {
        if (images.size == 1) {
            return images[0]
        }
        var biggestSoFar: WebImage? = null
        var to = to
        if (to > images.size) {
            Log.w(TAG, "We don't have a full set of images for the currently casting asset")
            to = images.size
        }
        for (i in from until to) {
            val image = images[i]
            // Skips the empty placeholders that addImages inserts.
            if (image.url != Uri.EMPTY) {
                // Once an image is held, the first narrower one ends the search. If none is
                // narrower, the last non-empty image in range is returned.
                if (biggestSoFar != null && image.width < width) {
                    return biggestSoFar
                }
                biggestSoFar = image
            }
        }
        return biggestSoFar
    }

    private fun logImage(hint: Int, type: String, width: Int, image: WebImage?) {
        // When logging is off, the messages are never built.
        if (Log.enabled()) {
            if (image != null) {
                Log.v(TAG, "For " + describeHint(hint) + " (" + type + ") width " + width + " using " + image.width + " - " + image.url)
            } else {
                Log.v(TAG, "For " + describeHint(hint) + " (" + type + ") width " + width + " no image found")
            }
        }
    }

    /**
     * Any hint constant without a case here maps to "UNHANDLED".
     */
    private fun describeHint(hint: Int): String {
        when (hint) {
            ImagePicker.IMAGE_TYPE_UNKNOWN -> return "UNKNOWN"
            ImagePicker.IMAGE_TYPE_LOCK_SCREEN_BACKGROUND -> return "LOCK_SCREEN_BACKGROUND"
            ImagePicker.IMAGE_TYPE_MINI_CONTROLLER_THUMBNAIL -> return "MINI_CONTROLLER_THUMBNAIL"
            ImagePicker.IMAGE_TYPE_MEDIA_ROUTE_CONTROLLER_DIALOG_BACKGROUND -> return "MEDIA_ROUTE_CONTROLLER_DIALOG_BACKGROUND"
            ImagePicker.IMAGE_TYPE_EXPANDED_CONTROLLER_BACKGROUND -> return "EXPANDED_CONTROLLER_BACKGROUND"
            ImagePicker.IMAGE_TYPE_NOTIFICATION_THUMBNAIL -> return "NOTIFICATION_THUMBNAIL"
            else -> return "UNHANDLED"
        }
    }

    /** Helps creating a set of image metadata for Chromecast.  */
    companion object ImageSetBuilder {

        /**
         * Fixed widths of the images added to the metadata; the first two are also used for
         * the wallpaper slots.
         */
        private val imageWidths = intArrayOf(1920, 1280, 512, 488, 300, 203)

        /**
         * Returns the second configured width, 1280.
         */
        fun getDefaultWidth(): Int {
            return imageWidths[1]
        }

        /** Adds in the images for the current image.  */
        fun addImages(movieMetadata: MediaMetadata,
                      wallpaperImage: ImageRef?, packshotImage: ImageRef?) {

            // With neither image, nothing is added and the metadata has no images.
            if (wallpaperImage == null && packshotImage == null) { return }

            // Wallpaper slots, falling back to the packshot
            for (imageWidth in imageWidths.take(2)) {
                // The packshot is also used when the wallpaper yields no spec for this width, not
                // only when the wallpaper is null.
                val spec = wallpaperImage?.getPackshotSpec(imageWidth)
                        ?: packshotImage?.getPackshotSpec(imageWidth)
                // Uri.EMPTY keeps the slot filled, so later indices stay aligned with the picker's
                // fixed ranges.
                val uri = spec?.toUri() ?: Uri.EMPTY
                // Height is passed as 0; selection looks only at width.
                movieMetadata.addImage(WebImage(uri, imageWidth, 0))
            }

            // All six widths are added for the packshot, giving eight entries in total.
            for (imageWidth in imageWidths) {
                val spec = packshotImage?.getPackshotSpec(imageWidth)
                val uri = spec?.toUri() ?: Uri.EMPTY
                movieMetadata.addImage(WebImage(uri, imageWidth, 0))
            }
        }
    }
}
