/*
 * Handles local file work: reading a file to text, copying a stream into a file, extracting a zip
 * stream into a directory, replacing one path by another, and finding the app's files directory.
 * The methods share no state. Reading and unzipping turn failures into a null or false result and
 * report them, while copying and moving let IOException reach the caller.
 */
package tv.melsadex.sdk.utils

import android.content.Context
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipInputStream

internal object IoUtils {

    @JvmStatic
    fun tryReadFile(
        file: File,
        retried: Boolean,
    ): String? {
        // Any exception yields null, so a caller cannot tell a missing file from an unreadable
        // one.
        return try {
            file.readText()
        } catch (e: Exception) {
            // the failure is only reported once the read has already been retried
            if (retried) {
                ("Retried and still not possible to read file: $file").let {
                    MelsadexLog.e(loggerTag, it, e)
                    SumoLogger.latestInstance?.sendError("$loggerTag.tryReadFile", it, e)
                }
            }
            null
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyStreamToFile(inputStream: InputStream, file: File) {
        // Creates or truncates the target file; only the output is closed here, so closing the
        // input stream stays with the caller.
        file.outputStream().use { output ->
            inputStream.copyTo(output)
        }
    }

    @JvmStatic
    fun unzip(inputStream: InputStream, destDir: File): Boolean {
        return try {
            // Closing the zip stream through use also closes the caller's input stream. Any
            // IOException, including the escape check below, stops extraction, leaves entries
            // already written on disk and returns false.
            ZipInputStream(BufferedInputStream(inputStream)).use { zip ->
                destDir.mkdirs()
                val destPath = destDir.canonicalPath
                var entry = zip.nextEntry
                while (entry != null) {
                    val target = destDir.resolve(entry.name)
                    // refuse entries that would be written outside of the destination directory
                    val targetPath = target.canonicalPath
                    // Comparing canonical paths with a trailing separator stops a sibling such as
                    // dest-other from passing a bare prefix test against dest.
                    if (targetPath != destPath && !targetPath.startsWith(destPath + File.separator)) {
                        throw IOException("Zip entry outside of destination: ${entry.name}")
                    }
                    when (entry.isDirectory) {
                        true -> target.mkdirs()
                        false -> {
                            target.outputStream().use { output -> zip.copyTo(output) }
                            zip.closeEntry()
                        }
                    }
                    entry = zip.nextEntry
                }
            }
            true
        } catch (e: IOException) {
            MelsadexLog.e(loggerTag, "unable to unzip", e)
            SumoLogger.latestInstance?.sendError(loggerTag, "Unable to unzip", e)
            false
        }

    }

    @JvmStatic
    @Throws(IOException::class)
    fun moveFile(oldPath: File, newPath: File) {
        // An existing target is removed first, even a whole directory tree, so the rename can take
        // its place.
        if (newPath.exists()) {
            newPath.deleteRecursively()
        }

        if (!oldPath.renameTo(newPath)) {
            throw IOException("Could not rename $oldPath to $newPath")
        }
    }

    @JvmStatic
    fun getFilesDirPath(context: Context): String? {
        return try {
            context.filesDir.toString()
        } catch (exception: NullPointerException) {
            context.getExternalFilesDir(null)?.path
        }
    }

    @JvmStatic
    fun deleteFile(file: File): Boolean {
        return file.exists() && file.delete()
    }


    private const val loggerTag = "IoUtils"
}
