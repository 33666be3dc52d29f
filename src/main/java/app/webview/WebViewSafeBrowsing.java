package app.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.webviewcompat.WebViewFeature;
import app.webviewcompat.WebViewFeatureProvider;
import app.webviewcompat.WebViewStatics;

public class WebViewSafeBrowsing {
    public static final Uri WILDCARD_URI = Uri.parse("*");
    public static final Uri EMPTY_URI = Uri.parse("");

    public static WebViewStatics getWebViewStatics() {
        return WebViewFeatureProvider.getWebViewStatics();
    }

    @SuppressLint("NewApi")
    public static void startSafeBrowsing(Context context, ValueCallback<Boolean> callback) {
        WebViewFeature feature = WebViewFeature.START_SAFE_BROWSING;
        if (feature.isSupportedByFramework()) {
            WebView.startSafeBrowsing(context, callback);
        } else if (feature.isSupportedByWebView()) {
            getWebViewStatics().getStatics().initSafeBrowsing(context, callback);
        } else {
            throw WebViewFeature.getUnsupportedOperationException();
        }
    }
}
