/*
 * Pull-to-refresh around the live blog's web page: the page's own scroll position decides, so a
 * pull refreshes only when the page is scrolled to its top.
 */
package com.d3.olympiclibrary.framework.ui.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class D3WebViewSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    D3SwipeRefreshLayout(context, attrs) {

    override fun canChildScrollUp(): Boolean {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is WebView) return child.scrollY > 0
        }
        return super.canChildScrollUp()
    }
}
