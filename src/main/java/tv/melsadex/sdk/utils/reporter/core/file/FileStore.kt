/*
 * Supplies the directory for crash report files, plus one Moshi instance that is built on first
 * use and shared by every CrashReportFile using this store.
 */
package tv.melsadex.sdk.utils.reporter.core.file

import com.squareup.moshi.Moshi
import java.io.File
import tv.melsadex.sdk.utils.logger.MelsadexLog

internal class FileStore(private val fileDirPath: String) {
    val moshi: Moshi by lazy { Moshi.Builder().build() }

    /**
     * This is re-checked on every read: the melsadex_reports subfolder under fileDirPath is created
     * if absent, and null is returned when it cannot be made.
     */
    val dir: File?
        get() = ensureDir(File(fileDirPath, "melsadex_reports"))

    private fun ensureDir(dir: File?): File? {
        if (dir == null || !dir.exists() && !dir.mkdirs()) {
            MelsadexLog.w("FileStore", "Couldn't create dir")
            return null
        }

        return dir
    }

    companion object
}
