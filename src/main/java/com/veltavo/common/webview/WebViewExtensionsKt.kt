/*
 * Loads an HTML string into a WebView as UTF-8 text/html, resolving relative references against
 * the app's android_res resource directory.
 */
package com.veltavo.common.webview

import android.webkit.WebView

private const val WEB_VIEW_BASE_URL = "file:///android_res/"
private const val WEB_VIEW_MIME_TYPE = "text/html"

fun WebView.loadLocal(html: String) =
    loadDataWithBaseURL(WEB_VIEW_BASE_URL, html, WEB_VIEW_MIME_TYPE, Charsets.UTF_8.name(), null)
