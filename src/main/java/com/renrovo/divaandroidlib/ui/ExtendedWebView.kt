/*
 * A WebView that, on creation, enables JavaScript, database and DOM storage, uses the default
 * cache mode and has a transparent background; dispose() clears only the chrome client.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

class ExtendedWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WebView(context, attrs, defStyleAttr)  {
    init {
        this.settings?.javaScriptEnabled = true
        this.settings?.databaseEnabled = true
        this.settings?.domStorageEnabled = true
        this.settings?.cacheMode = WebSettings.LOAD_DEFAULT
        this.setBackgroundColor(Color.TRANSPARENT)
    }

    fun dispose() {
        this.webChromeClient = null
    }
}
