/*
 * Suspending wrappers that move AssetsStorage reads onto the IO dispatcher, so a caller on the
 * main thread suspends rather than blocks while the file is read.
 */
package tv.melsadex.sdk.utils.assets

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object GetAsset {

    suspend fun getHTMLPlayer(
        assetVersion: String,
        context: Context
    ): String? = withContext(Dispatchers.IO) {
        // Returns whatever AssetsStorage yields for the HTML player file of the given asset
        // version, null included.
        AssetsStorage.getFileOrRetry(
            context,
            assetVersion,
            "adplayer.min.html"
        )
    }

    suspend fun getJsAdCore(
        assetVersion: String,
        context: Context
    ): String? = withContext(Dispatchers.IO) {
        AssetsStorage.getFileOrRetry(
            context,
            assetVersion,
            "adcore.min.js"
        )
    }

    /**
     * forceOverride is passed through to storage unchanged. It defaults to false, so callers that
     * omit it get the non-forced lookup.
     */
    suspend fun getAdLoaderWithVersion(
        context: Context,
        forceOverride: Boolean = false
    ): AdLoaderJs? = withContext(Dispatchers.IO) {
        AssetsStorage.getAdLoaderJSFileWithLastVersion(
            context = context,
            forceOverride = forceOverride
        )
    }
}
