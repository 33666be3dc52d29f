/*
 * The live blog's web view: a WebView that takes part in nested scrolling, so the header above it
 * collapses while the page scrolls.
 */
package com.d3.olympiclibrary.framework.ui.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class D3WebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        isNestedScrollingEnabled = true
    }
}
