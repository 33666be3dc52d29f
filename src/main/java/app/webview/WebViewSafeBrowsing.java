/*
 * Starts Safe Browsing initialisation, passing the callback through. It calls
 * WebView.startSafeBrowsing when the framework supports it, and otherwise calls the WebView
 * provider's statics reached through the androidx.webkit glue factory. The two Uri constants hold
 * a wildcard and an empty URI parsed once.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;
import androidx.webkit.internal.WebViewProviderFactory;

public class WebViewSafeBrowsing {
    public static final Uri WILDCARD_URI = Uri.parse("*");
    public static final Uri EMPTY_URI = Uri.parse("");

    public static WebViewProviderFactory getWebViewStatics() {
        return WebViewGlueCommunicator.getFactory();
    }

    @SuppressLint("NewApi")
    public static void startSafeBrowsing(Context context, ValueCallback<Boolean> callback) {
        WebViewFeatureInternal feature = WebViewFeatureInternal.START_SAFE_BROWSING;
        if (feature.isSupportedByFramework()) {
            WebView.startSafeBrowsing(context, callback);
        } else if (feature.isSupportedByWebView()) {
            getWebViewStatics().getStatics().initSafeBrowsing(context, callback);
        } else {
            // With no supporting path, the exception from getUnsupportedOperationException is
            // thrown and the callback is not called.
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }
}
