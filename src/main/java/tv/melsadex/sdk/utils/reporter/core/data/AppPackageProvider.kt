/*
 * Supplies the app's package name, display label and version name from the Context; each is read
 * lazily on first access and then cached, and a missing version name falls back to a fixed
 * placeholder.
 */
package tv.melsadex.sdk.utils.reporter.core.data

import android.content.Context
import android.content.pm.PackageManager

class AppPackageProvider(context: Context) {
    private val packageManager: PackageManager = context.packageManager
    val packageName: String by lazy { context.packageName }
    val applicationName: String by lazy { context.applicationInfo.loadLabel(packageManager).toString() }
    val appVersionName: String by lazy { packageManager.getPackageInfo(packageName, 0).versionName ?: "X.X" }

    companion object {
    }
}
