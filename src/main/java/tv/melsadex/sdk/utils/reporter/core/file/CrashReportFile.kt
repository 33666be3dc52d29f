/*
 * Manages one crash report file, named crashName, inside the FileStore directory. The path is
 * resolved on first use and cached, so later calls reuse the same File. writeReport serializes a
 * MelsadexCrashReport into the file, readReport parses the text back through Moshi as a generic value
 * and re-encodes it, and delete removes the file. createFile, readReport and writeReport log their
 * failures instead of throwing.
 */
package tv.melsadex.sdk.utils.reporter.core.file

import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.OutputStreamWriter
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.reporter.core.data.crash.MelsadexCrashReport

internal class CrashReportFile(private val crashName: String, private val fileStore: FileStore) {

    private var cachedFile: File? = null

    /**
     * Returns false both when the file already exists and when creation throws IOException.
     */
    fun createFile(): Boolean {
        return try {
            file.createNewFile()
        } catch (e: IOException) {
            MelsadexLog.e("CrashReportFile", "Error creating file: $crashName", e)
            false
        }
    }

    /**
     * When fileStore.dir is null, File(null, crashName) resolves crashName as a plain relative
     * path.
     */
    val file: File
        get() {
            if (cachedFile == null) {
                cachedFile = File(fileStore.dir, crashName)
            }

            return cachedFile!!
        }

    /**
     * Parsing into Any yields plain maps, lists, strings, numbers and booleans, so the text can be
     * re-encoded without the report types. Any failure, including malformed JSON, returns null.
     */
    fun readReport(): String? {
        return try {
            val classToken = Any::class.java
            val adapter = fileStore.moshi.adapter(classToken)

            val fileReader = FileReader(file)
            val reportList = fileReader.use { it.readText() }

            // nonNull makes a literal JSON null throw, and the catch turns that into a null
            // return.
            val report = adapter.nonNull().fromJson(reportList)
            fileStore.moshi.adapter(classToken).toJson(report!!)
        } catch (e: Exception) {
            MelsadexLog.e("CrashReportFile", "Could not read crash report properly", e)
            null
        }
    }

    fun delete(): Boolean {
        return this.file.delete()
    }

    /**
     * FileOutputStream truncates any existing content, so each call replaces the previous report.
     */
    fun writeReport(melsadexCrashReport: MelsadexCrashReport) {

        try {
            val reportContent = MelsadexCrashReport.toJson(melsadexCrashReport)

            val report = file

            val stream = FileOutputStream(report)

            val writer = OutputStreamWriter(stream)

            writer.use { it.write(reportContent) }

        } catch (exception: IOException) {
            MelsadexLog.e("CrashReportFile", "Error writing file: $crashName", exception)
        }
    }

    companion object
}
