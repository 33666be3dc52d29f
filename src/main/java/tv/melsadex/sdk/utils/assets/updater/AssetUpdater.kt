/*
 * Keeps the locally stored ad JavaScript bundle in step with a remote zip. It compares the
 * server's Last-Modified time against the stored time. A cheap HEAD request reads the remote
 * timestamp. Only when it is newer does a full GET download the zip, which is then unzipped and
 * its timestamp recorded. Every failure along the way is caught in one place, logged, and
 * optionally reported, so the update never throws to its caller.
 */
package tv.melsadex.sdk.utils.assets.updater

import android.content.Context
import tv.melsadex.sdk.utils.assets.AssetsStorage
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.network.NetworkResponse
import tv.melsadex.sdk.utils.network.await
import tv.melsadex.sdk.utils.network.okhttp.OkHttpNetworkClient
import tv.melsadex.sdk.utils.network.okhttp.OkHttpNetworkRequest
import tv.melsadex.sdk.utils.remoteConfig.ConfigManager
import tv.melsadex.sdk.utils.sumologger.SumoLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object AssetUpdater {

    private const val TAG = "AssetUpdater"

    suspend fun maybeUpdateAssets(context: Context, sumoLogger: SumoLogger?) {
        try {
            val config = ConfigManager.getConfig(context)
            // If the config has no zip endpoint, `!!` throws here. The catch below turns that into
            // a logged warning and no update is attempted.
            val assetsUrl = config.libJSEndpoint?.zip!!
            val storedLastModified = fetchAssetLastModifiedDate(assetsUrl)
            val currentLastModified = AssetsStorage.getLastModified(context)
            // Update only when the remote file is more than two minutes newer than the local one
            if (storedLastModified.time / 1000 - currentLastModified > 60 * 2) {
                MelsadexLog.d(TAG, "lib-js is outdated, starting update")
                // The stored timestamp comes from the GET response, not the HEAD. It is written
                // only after unzipping succeeds, so a failed unzip leaves the old time and the
                // next call retries.
                val newLastModified = fetchAndUpdateAsset(context, assetsUrl)
                AssetsStorage.unzipLibFromFile(context)
                AssetsStorage.setLastModified(context, newLastModified.time / 1000)
                AssetsStorage.wipeOldVersionsNotUsed(context)
            } else {
                MelsadexLog.d(TAG, "lib-js up to date")
            }
        } catch (e: Exception) {
            MelsadexLog.w(TAG, "Unable to update assets", e)
            sumoLogger?.sendWarning("maybeUpdateAssets", "Unable to update assets", e)
        }
    }

    private suspend fun fetchAssetLastModifiedDate(assetsUrl: String): Date {
        val client = OkHttpNetworkClient().apply {
            // A short timeout suits this call because only headers are needed to decide whether to
            // update.
            setTimeout(2_000, TimeUnit.MILLISECONDS)
        }
        return client.newCall(
            OkHttpNetworkRequest.Builder()
                .setUrl(assetsUrl)
                .reset()
                .build()
        ).await().use { response ->
            if (!response.isSuccessful()) {
                throw RuntimeException("Unable to fetch the Asset file HEAD, response not successful: code ${response.statusCode}")
            }
            parseLastModified(response)
        }
    }

    private suspend fun fetchAndUpdateAsset(context: Context, assetsUrl: String): Date {
        val client = OkHttpNetworkClient().apply {
            setTimeout(10_000, TimeUnit.MILLISECONDS)
        }
        return client.newCall(
            OkHttpNetworkRequest.Builder()
                .setUrl(assetsUrl)
                .setHeaders(mapOf("Content-Encoding" to "br"))
                .build()
        ).await().use { response ->
            if (!response.isSuccessful()) {
                throw RuntimeException("Unable to fetch the Asset file, response not successful: code ${response.statusCode}")
            }

            // The body stream is consumed inside `use` while the response is still open. Only
            // headers are read afterwards.
            val inputStream = response.body.byteStream
            AssetsStorage.storeLibZip(context, inputStream)
            parseLastModified(response)
        }
    }

    private fun parseLastModified(headNetworkResponse: NetworkResponse): Date {
        val networkDate = headNetworkResponse.getHeader("Last-Modified")
        if (networkDate.isNullOrBlank()) {
            throw RuntimeException("Unexpected missing Last-Modified header")
        }

        // Locale.US keeps day and month names parseable whatever the device locale is. A fresh
        // formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        val formatter = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }
        // A malformed header makes parse throw ParseException, which maybeUpdateAssets catches and
        // logs.
        return formatter.parse(networkDate)!!
    }
}
