/*
 * Receives the results of uploading stored crash reports: a success is ignored, and a failure only
 * logs the exception message under the StoredReportProcessor tag.
 */
package tv.melsadex.sdk.utils.reporter.core

import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.network.NetworkCall
import tv.melsadex.sdk.utils.network.NetworkCallback
import tv.melsadex.sdk.utils.network.NetworkResponse

internal class StoredReportCallback : NetworkCallback {
    override fun onResponse(networkCall: NetworkCall?, networkResponse: NetworkResponse) {
        return
    }

    override fun onFailure(networkCall: NetworkCall?, e: Exception) {
        MelsadexLog.e("StoredReportProcessor", "${e.message}")
    }
}
