/*
 * Exposes one method to page JavaScript once registered on a WebView: it logs the received text
 * and returns a JSON string echoing it.
 */
package com.d3.olympiclibrary.framework.ui.webview

import android.content.Context
import android.webkit.JavascriptInterface
import com.d3.olympiclibrary.framework.ui.utils.Log

//CLASS USED TO INTERACT WITH WEB
internal class WebAppJavascriptInterface constructor(val context: Context){
    @JavascriptInterface
    fun showText(toast: String): String{
        Log.d("WebAppJavascriptInterface","received message from javascript: $toast")
        return "{\"result\": \"Android has received message '$toast'\"}"
    }
}
