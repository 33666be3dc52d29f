/*
 * Sends the crash reports stored by earlier runs (in the FileStore it is executed with) to the
 * crash collector, in the background: each readable report is posted as JSON to the controller's collector URL and its file is deleted.
 * The number of reports sent reaches the callback on the main thread.
 */
package tv.melsadex.sdk.utils.reporter.core

import android.os.AsyncTask
import tv.melsadex.sdk.utils.network.NetworkFactory
import tv.melsadex.sdk.utils.reporter.core.file.CrashReportFile
import tv.melsadex.sdk.utils.reporter.core.file.FileStore

@Suppress("DEPRECATION")
internal class StoredReportProcessor(
    private val controller: MelsadexCrashController,
    private val onProcessed: (Int) -> Unit
) : AsyncTask<FileStore, Void, Int>() {

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: FileStore?): Int {
        val fileStore = params.firstOrNull() ?: return 0
        val files = fileStore.dir?.listFiles()?.filter { it.isFile } ?: return 0
        val factory = NetworkFactory()
        val client = factory.createClient() ?: return 0
        var processed = 0
        for (file in files) {
            val reportFile = CrashReportFile(file.name, fileStore)
            val report = reportFile.readReport()
            if (report != null) {
                val request = factory.createRequestBuilder()
                    .setUrl(controller.collectorUrl)
                    .setJsonBody(report)
                    .build()
                client.newCall(request).enqueue(StoredReportProcessorDoInBackground1())
                processed++
            }
            reportFile.delete()
        }
        return processed
    }

    @Deprecated("AsyncTask")
    override fun onPostExecute(result: Int) {
        onProcessed(result)
    }
}
