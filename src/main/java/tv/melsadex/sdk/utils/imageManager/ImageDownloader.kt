/*
 * Downloads an image off the main thread and hands the decoded bitmap, or the failure, to a
 * callback on the main thread.
 */
package tv.melsadex.sdk.utils.imageManager

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.melsadex.sdk.utils.SafeDispatcherContexts

/**
 * Each getBitmap call starts its own coroutine scope and downloads the image afresh.
 */
internal class ImageDownloader {

    interface ImageDownloaderCallback {
        fun imageDownloaded(bitmap: Bitmap)

        fun onError(e: Exception)
    }

    fun getBitmap(url: String, callback: ImageDownloaderCallback) {
        CoroutineScope(SafeDispatcherContexts.IO).launch {
            // Any exception from download, including the IOExceptions for a bad status or
            // undecodable data, becomes a failure result instead of escaping the coroutine.
            val result = try {
                Result.success(download(url))
            } catch (e: Exception) {
                Result.failure(e)
            }
            // Both callbacks run on the main thread, so they can update views directly.
            withContext(SafeDispatcherContexts.Main) {
                // Throwables that are not Exceptions are wrapped in a RuntimeException to fit
                // onError's parameter.
                result.fold(
                    onSuccess = { callback.imageDownloaded(it) },
                    onFailure = { callback.onError(it as? Exception ?: RuntimeException(it)) }
                )
            }
        }
    }

    private fun download(url: String): Bitmap {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            // Only 2xx statuses are read; a 404, for example, throws an IOException naming the
            // code and the URL.
            if (connection.responseCode !in 200..299) {
                throw IOException("Image download failed: HTTP ${connection.responseCode} for $url")
            }
            // decodeStream returns null for data that is not an image, and that null becomes an
            // IOException.
            return connection.inputStream.use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("Image could not be decoded: $url")
        } finally {
            // The connection is released on success and on failure alike.
            connection.disconnect()
        }
    }

    private companion object {
        /**
         * Applies to connecting and to reading separately, so each can take up to 10 s.
         */
        const val TIMEOUT_MS = 10_000
    }
}
