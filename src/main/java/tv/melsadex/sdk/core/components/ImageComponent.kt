/*
 * Downloads an image asset and shows it either in a MediaView, which gets a newly built ImageView,
 * or in an ImageView passed in by the caller. Building the component starts a request for the URL
 * at once. Attaching then sends a second request that targets the view. Load failures are logged,
 * turned into an SDKRuntimeError tagged with the asset id, and passed to the ad core through
 * onRuntimeError. loadImage and createRuntimeError sit in the companion, so they can be called
 * without an instance.
 */
package tv.melsadex.sdk.core.components

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import coil.network.HttpException
import coil.request.ImageRequest
import coil.request.ErrorResult
import coil.request.SuccessResult
import tv.melsadex.sdk.core.AdCoreInput
import tv.melsadex.sdk.core.model.ImageAsset
import tv.melsadex.sdk.core.model.SDKRuntimeError
import tv.melsadex.sdk.core.model.SDKRuntimeErrorType
import tv.melsadex.sdk.renderer.MediaView
import tv.melsadex.sdk.renderer.toScaleType
import tv.melsadex.sdk.utils.CoilLoader
import tv.melsadex.sdk.utils.logger.MelsadexLog

class ImageComponent(
    private val imageAsset: ImageAsset,
    adCore: AdCoreInput,
    context: Context
) : AssetComponent(imageAsset, adCore) {

    val url = imageAsset.url

    /**
     * Used only by the request made at construction.
     */
    private val imageLoader = CoilLoader.imageLoader(context)
    /**
     * Starts fetching before any view exists. The request has no target, so its result is not
     * displayed here.
     */
    init {
        imageLoader.enqueue(
            ImageRequest.Builder(context)
                .data(imageAsset.url)
                .build()
        )
    }

    /**
     * Connects Coil load failures to the ad core and tags each error with this asset's id.
     */
    private val imageDownloadListener = object : ImageDownloadErrorListener {
        override fun onError(throwable: Throwable) {
            onRuntimeError(
                createRuntimeError(
                    throwable,
                    asset.id
                )
            )
        }
    }

    internal fun attach(mediaView: MediaView) {
        super.attach(mediaView)
        // Clears earlier children, so repeated attaches leave only the new ImageView inside the
        // MediaView.
        mediaView.removeAllViews()

        val imageView = ImageView(mediaView.context).apply {
            // Copies the width and height of the MediaView's layout params, or match-parent in both
            // directions when it has none.
            layoutParams = mediaView.layoutParams?.let { ViewGroup.LayoutParams(it) } ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Scale order is mediaScale, then adScale, then CENTER_CROP. For example, a null
            // mediaScale with adScale set uses adScale.
            scaleType = when {
                mediaView.mediaScale != null -> mediaView.mediaScale.toScaleType()
                mediaView.adScale != null -> mediaView.adScale.toScaleType()
                else -> ImageView.ScaleType.CENTER_CROP
            }
        }

        mediaView.addView(imageView)

        ImageComponent.loadImage(imageView.context, imageView, imageAsset.url, imageDownloadListener)
    }

    internal fun attach(imageView: ImageView) {
        super.attach(imageView)
        MelsadexLog.i("IMAGE", "attaching image ${imageAsset.url}")
        // Always center-crops, unlike the MediaView path, which follows the view's scale settings.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        ImageComponent.loadImage(
            imageView.context,
            imageView,
            imageAsset.url,
            imageDownloadListener
        )
    }

    interface ImageDownloadErrorListener {
        fun onError(throwable: Throwable)
    }

    companion object {
        /**
         * Scale defaults to FILL. Start and success are only logged. On failure the listener logs,
         * notifies errorListener, and then runs the default handling.
         */
        fun loadImage(
            context: Context,
            imageView: ImageView,
            url: Any?,
            errorListener: ImageDownloadErrorListener,
            scaleType: coil.size.Scale = coil.size.Scale.FILL
        ) {
            CoilLoader.imageLoader(context).enqueue(
                ImageRequest.Builder(context)
                    .data(url)
                    .scale(scaleType)
                    .target(imageView)
                    .listener(object : ImageRequest.Listener {
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            MelsadexLog.e("MelsadexImageComponent", "Could not load this image", result.throwable)
                            errorListener.onError(result.throwable)
                            super.onError(request, result)
                        }

                        override fun onStart(request: ImageRequest) {
                            MelsadexLog.d("MelsadexImageComponent", "Will load image for ${request.data}")
                            super.onStart(request)
                        }

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            MelsadexLog.d("MelsadexImageComponent", "Success loading image for ${request.data}")
                            super.onSuccess(request, result)
                        }
                    })
                    .build()
            )
        }

        /**
         * Maps a failure to an error type. A null message gives a general error with the text
         * noMessageFound. An HttpException whose message contains Not Found, in any case, gives
         * MEDIA_FILE_NOT_FOUND. Anything else gives a general error that carries the message.
         */
        fun createRuntimeError(throwable: Throwable, assetId: Int): SDKRuntimeError {
            return when {
                throwable.message == null -> SDKRuntimeError(
                    SDKRuntimeErrorType.MEDIA_FILE_GENERAL_ERROR,
                    "noMessageFound",
                    assetId
                )
                throwable is HttpException -> return if (throwable.message!!.contains("Not Found", ignoreCase = true)) {
                    SDKRuntimeError(SDKRuntimeErrorType.MEDIA_FILE_NOT_FOUND, throwable.message!!, assetId)
                } else {
                    SDKRuntimeError(SDKRuntimeErrorType.MEDIA_FILE_GENERAL_ERROR, throwable.message!!, assetId)
                }
                else -> SDKRuntimeError(
                    SDKRuntimeErrorType.MEDIA_FILE_GENERAL_ERROR,
                    throwable.message!!,
                    assetId
                )
            }
        }
    }
}
