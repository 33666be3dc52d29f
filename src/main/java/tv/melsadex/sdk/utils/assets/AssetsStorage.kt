/*
 * Manages versioned JavaScript library folders under the app's files directory in a "melsadex"
 * subfolder, filled by unzipping either the bundled asset archive or a downloaded lib-js.zip. Each
 * unzip reads a VERSION file to name its target folder, and reads look up files inside the folder
 * for a given version. A single Mutex serialises unzipping and reading, and it is never held
 * across both, because Kotlin's Mutex is not reentrant. Shared preferences hold a one-time cleanup
 * flag and a stored last-modified timestamp.
 */
package tv.melsadex.sdk.utils.assets

import android.content.Context
import android.text.TextUtils
import java.io.File
import java.io.InputStream
import kotlin.random.Random
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import tv.melsadex.sdk.utils.IoUtils
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger

internal object AssetsStorage {
    private val mutex = Mutex()
    private val preferencesName = AssetsStorage::class.java.canonicalName + "_SP1"
    /**
     * Folder names listed here survive wipeOldVersionsNotUsed even when they fall outside the
     * three newest.
     */
    private val protectedFolderNames = mutableSetOf<String>()

    /**
     * Returns the most recently modified child of the melsadex folder, or null when the folder is
     * missing, empty or unreadable.
     */
    private fun getLastModifiedVersionFolder(context: Context): File? {
        return kotlin.runCatching {
            val folder = File(context.melsadexDirPath)
            val children = folder.listFiles()?.apply {
                if (size > 1) {
                    sortByDescending { it.lastModified() }
                }
            }
            children?.getOrNull(0)
        }.getOrNull()
    }

    private val Context.melsadexDirPath get() = IoUtils.getFilesDirPath(this) + File.separator + "melsadex"

    private fun isV4AssetRemoved(context: Context): Boolean {
        return context
            .getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
            .getBoolean(V4_ASSET_REMOVED_PREF_KEY, false)
    }

    private fun setV4AssetRemoved(context: Context) {
        context
            .getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(V4_ASSET_REMOVED_PREF_KEY, true)
            .apply()
    }

    /**
     * Runs its deletions at most once per install, because the flag is set only after all three
     * deletes have been attempted.
     */
    fun removeV4Assets(context: Context) {
        if (isV4AssetRemoved(context)) {
            return
        } else {
            val filesDirPath = IoUtils.getFilesDirPath(context)
            val v4PageCommanderAsset = File("$filesDirPath" + File.separator + "melsadex-commander.min.js")
            val v4PageCommanderAssetGz = File("$filesDirPath" + File.separator + "melsadex-commander.min.js.gz")
            val v4AdCoreAsset = File("$filesDirPath" + File.separator + "adcore.js")
            IoUtils.deleteFile(v4PageCommanderAsset)
            IoUtils.deleteFile(v4PageCommanderAssetGz)
            IoUtils.deleteFile(v4AdCoreAsset)
            setV4AssetRemoved(context)
        }
    }

    /**
     * Keeps the three most recently modified version folders plus any protected ones; for example,
     * with five folders the two oldest are deleted unless their names are protected.
     */
    fun wipeOldVersionsNotUsed(context: Context) {
        File(context.melsadexDirPath)
            .listFiles()
            .apply {
                if (this != null && size > 1) {
                    sortByDescending { it.lastModified() }
                }
            }
            ?.drop(3)
            ?.filterNot { protectedFolderNames.contains(it.name) }
            ?.forEach { it.deleteRecursively() }
    }

    /**
     * Returns null both when the version name would resolve outside the melsadex folder and when the
     * file is empty or unreadable, so callers cannot tell these cases apart.
     */
    private suspend fun getFileContent(
        context: Context,
        assetVersion: String,
        fileName: String,
        retried: Boolean = false
    ): String? {
        mutex.withLock {
            val versionFolder = getVersionFolder(context, assetVersion) ?: return null
            val fileContent = IoUtils.tryReadFile(File(versionFolder.path + File.separator + fileName), retried)
            return if (TextUtils.isEmpty(fileContent)) null else fileContent
        }
    }

    /**
     * On a failed read, the ad loader file is always re-extracted from the bundled archive as
     * version "192" with overriding, while other files come from the downloaded zip without
     * overriding; then a single retried read follows.
     */
    suspend fun getFileOrRetry(
        context: Context,
        assetVersion: String,
        fileName: String
    ): String? =
        getFileContent(context, assetVersion, fileName)
            ?: run {
                val version = if (fileName == AD_LOADER_JS_FILE_NAME) {
                    "192"
                } else {
                    assetVersion
                }
                if (version == "192") {
                    unzipLib(context.assets.open("lib-js.zip"), context, true)
                } else {
                    unzipLibFromFile(context)
                }
                getFileContent(context, version, fileName, retried = true)
            }

    /**
     * Uses the newest folder's VERSION line unless none exists, an override is forced, or its
     * numeric part is below 192. For example, "200-beta" is kept, while "150" triggers extraction
     * of the bundled archive.
     */
    suspend fun getAdLoaderJSFileWithLastVersion(context: Context, forceOverride: Boolean): AdLoaderJs? {
        val lastVersion = getLastModifiedVersionFolder(context)?.let {
            val versionFile = it.resolve("VERSION")
            versionFile.readFirstLine()
        }

        val version: String
        if (lastVersion == null || forceOverride || lastVersion.parseVersion() < 192) {
            version = "192"
            unzipLib(context.assets.open("lib-js.zip"), context, forceOverride)
        } else {
            version = lastVersion
        }
        getFileContent(context, version, AD_LOADER_JS_FILE_NAME)?.let { return AdLoaderJs(it, version) }
        unzipLib(context.assets.open("lib-js.zip"), context, true)
        return getFileContent(context, "192", AD_LOADER_JS_FILE_NAME, retried = true)?.let { AdLoaderJs(it, "192") }
    }

    suspend fun unzipLibFromFile(context: Context) {
        val libInputStream = File(IoUtils.getFilesDirPath(context), "lib-js.zip").inputStream()
        unzipLib(libInputStream, context, forceOverride = false)
    }

    /**
     * Failures are logged and swallowed, so a caller learns of them only when a later read returns
     * null.
     */
    private suspend fun unzipLib(inputStream: InputStream, context: Context, forceOverride: Boolean) {
        mutex.withLock {
            try {
                val filesDirPath = IoUtils.getFilesDirPath(context)!!
                val baseTmpDir = File(filesDirPath)
                // A random temporary folder keeps an extraction from mixing with files left behind
                // by an earlier one.
                val tmpDir = baseTmpDir.resolve("${Random.nextInt(Int.MAX_VALUE)}.tmp")
                val unzipTmpDir = tmpDir.resolve("lib-js")

                inputStream.use {
                    IoUtils.unzip(it, unzipTmpDir)
                }

                val version = unzipTmpDir.resolve("VERSION").readFirstLine()
                val melsadexDir = File(context.melsadexDirPath)
                val versionTargetDir = File(melsadexDir, version)
                // Rejects VERSION values such as "..", "." or "a/b" that would not land directly
                // inside the melsadex folder.
                if (!versionTargetDir.isDirectChildOf(melsadexDir)) {
                    tmpDir.deleteRecursively()
                    throw IllegalStateException("Invalid lib version: $version")
                }
                versionTargetDir.parentFile!!.mkdirs()

                // Reusing an existing folder refreshes its timestamp, so it counts as newest for
                // getLastModifiedVersionFolder and stays within the three kept by
                // wipeOldVersionsNotUsed.
                if (versionTargetDir.exists() && !forceOverride) {
                    versionTargetDir.setLastModified(System.currentTimeMillis())
                    unzipTmpDir.deleteRecursively()
                } else {
                    IoUtils.moveFile(unzipTmpDir, versionTargetDir)
                }
                tmpDir.delete()
            } catch (e: Exception) {
                MelsadexLog.e("AssetsStorage", "Error unzipping lib js", e)
                SumoLogger.latestInstance?.sendError(
                    "AssetsStorage",
                    "Error unzipping lib",
                    e
                )
            }
        }
    }

    /**
     * The require failure is caught by runCatching, turning an invalid version name into null.
     */
    private fun getVersionFolder(context: Context, assetVersion: String): File? {
        return kotlin.runCatching {
            val melsadexDir = File(context.melsadexDirPath)
            File(melsadexDir, assetVersion).also {
                require(it.isDirectChildOf(melsadexDir))
            }
        }.getOrNull()
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before checking
     * the parent.
     */
    private fun File.isDirectChildOf(parent: File): Boolean =
        canonicalFile.parentFile == parent.canonicalFile

    /**
     * Returns 0 when no timestamp has been stored yet.
     */
    fun getLastModified(context: Context) = context
        .getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        .getLong(LAST_MODIFIED_PREF_KEY, 0L)

    fun setLastModified(
        context: Context,
        lastModifiedDate: Long
    ) {
        context
            .getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
            .edit()
            .putLong(LAST_MODIFIED_PREF_KEY, lastModifiedDate)
            .apply()
    }

    /**
     * The download is first copied to a uniquely named temporary file, so a partly copied stream
     * is never written directly at lib-js.zip.
     */
    fun storeLibZip(context: Context, inputStream: InputStream) {
        //singular temp directory
        val tempDir = File(IoUtils.getFilesDirPath(context), "network-tmp")
        val zipFile = File(IoUtils.getFilesDirPath(context), "lib-js.zip")
        tempDir.mkdirs()
        val downloadedFile: File = File.createTempFile("lib-js.zip", null, tempDir)
        IoUtils.copyStreamToFile(inputStream, downloadedFile)

        try {
            IoUtils.moveFile(downloadedFile, zipFile)
        } catch (e: Exception) {
            // If the move fails, the temporary copy is removed before the exception is passed on
            // to the caller.
            downloadedFile.delete()
            throw e
        }
    }

    /**
     * Yields null for a missing or unreadable file, as well as for an empty one.
     */
    private fun File.readFirstLine(): String? {
        return runCatching {
            bufferedReader().use {
                it.readLine()
            }
        }.getOrNull()
    }

    /**
     * Takes the digits before the first dash, so "193-rc1" gives 193; a non-numeric prefix throws
     * NumberFormatException.
     */
    private fun String.parseVersion(): Int {
        val indexOfDash = indexOfFirst { it == '-' }
        val version: String = if (indexOfDash >= 0) {
            substring(0, indexOfDash)
        } else {
            this
        }
        return version.toInt()
    }

    private const val AD_LOADER_JS_FILE_NAME = "adloader.min.js"

    private const val LAST_MODIFIED_PREF_KEY = "_lastModified"

    private const val V4_ASSET_REMOVED_PREF_KEY = "MELSADEX_V4_ASSET_REMOVED"
}
