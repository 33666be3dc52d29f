/*
 * Context helpers for permission checks, orientation and tablet detection, reading bundled assets,
 * and opening a URL in another app.
 */
package com.d3.olympiclibrary.framework.ui.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.util.Log
import androidx.core.content.ContextCompat
import com.d3.olympiclibrary.R
import java.io.InputStream
import java.nio.charset.Charset

fun Context.checkPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Context.isLandscape(): Boolean =
    this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * Any orientation other than landscape, including undefined, counts as portrait, so isLandscape
 * and isPortrait never agree.
 */
fun Context.isPortrait(): Boolean =
    this.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

/**
 * Reads the isTablet boolean resource, so the answer follows whichever resource variant the
 * current configuration selects.
 */
fun Context.isTablet(): Boolean = this.resources.getBoolean(R.bool.isTablet)

fun Context.isTabletAndLandcape(): Boolean = isTablet() && isLandscape()

fun Context.isTabletAndPortrait(): Boolean = isTablet() && isPortrait()

fun Context.loadFileFromAsset(filename: String): InputStream {
    // The caller owns the returned stream and must close it. A missing file throws from
    // AssetManager.open.
    return assets.open(filename)
}

fun Context.loadJSONFromAsset(filename: String): String {
    val context = this
    val inputStream = context.assets.open(filename)
    // The buffer is sized from available() and filled by a single read, then decoded with the
    // platform default charset.
    val size = inputStream.available()
    val buffer = ByteArray(size)
    inputStream.read(buffer)
    inputStream.close()
    return String(buffer, Charset.defaultCharset())
}

fun Context.openWebPage(url: String?) {
    try {
        val webpage: Uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        // Starts the activity only when some app can handle the view intent; otherwise the call
        // does nothing. Any exception, such as one from parsing the url, is logged and not thrown.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    } catch (e: Exception) {
        Log.e("D3OlympicSDK", "openWebPage unable to open $url", e)
    }
}

fun Context.internetAvailable(): Boolean {
    return true
}
