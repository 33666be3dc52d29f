/*
 * Network callback for stored crash-report uploads: success is ignored and failures are only
 * logged.
 */
package tv.melsadex.sdk.utils.reporter.core

import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.network.NetworkCall
import tv.melsadex.sdk.utils.network.NetworkCallback
import tv.melsadex.sdk.utils.network.NetworkResponse

internal class StoredReportProcessorDoInBackground1 : NetworkCallback {
    override fun onResponse(networkCall: NetworkCall, networkResponse: NetworkResponse) {
        // Do nothing
    }

    override fun onFailure(
        networkCall: NetworkCall?,
        e: Exception
    ) {
        // A null exception message is logged as the text "null".
        MelsadexLog.e(
            "StoredReportProcessor",
            e.message.toString()
        )
    }
}
