/*
 * Lets JavaScript in a WebView send JSON messages to the app. postMessage reads the "event" field
 * and, for "ecommerce-open", opens the payload's URL in an external browsable activity, but only
 * for http or https URLs.
 */
package com.renrovo.divaandroidlib.ui.AdditionalInfo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import androidx.core.content.ContextCompat
import com.renrovo.divaandroidlib.logging.Logger
import org.json.JSONException
import org.json.JSONObject

open class ECommerceJsInterface(val context: Context) {
    @JvmOverloads
    @JavascriptInterface
    @Throws(JSONException::class)
    open fun postMessage(json: String, any: String = "") {
        // Malformed JSON throws here, outside the try, so the JSONException reaches the caller.
        // Events other than the one below are ignored.
        val jsonObj = JSONObject(json)
        val eventType = jsonObj.optString("event")

        when (eventType) {
            "ecommerce-open" -> {
                // Any failure inside this block is logged and not thrown, including a missing
                // payload or no activity to open the URL.
                try {
                    val payload = jsonObj.optJSONObject("payload")
                    val url = payload.optString("url")
                    val uri = Uri.parse(url)
                    val scheme = uri.scheme
                    // The comparison ignores case, so "HTTPS" passes. A URL without a scheme, for
                    // example a relative path, is dropped.
                    if (!"http".equals(scheme, ignoreCase = true) && !"https".equals(scheme, ignoreCase = true)) return
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    ContextCompat.startActivity(context, intent, null)
                } catch (ex: Exception) {
                    Logger.error(ex)
                }
            }
        }
    }
}
