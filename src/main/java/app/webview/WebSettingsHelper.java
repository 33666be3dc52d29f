package app.webview;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;

import app.webviewcompat.WebSettingsAdapter;
import app.webviewcompat.WebViewFeature;
import app.webviewcompat.WebViewFeatureProvider;

public class WebSettingsHelper {
    /**
     * A new adapter is requested from the factory on every call.
     */
    public static WebSettingsAdapter getWebSettingsAdapter(WebSettings instance) {
        return WebViewFeatureProvider.getFactory().createWebSettingsAdapter(instance);
    }

    @SuppressLint("NewApi")
    public static boolean isSafeBrowsingEnabled(WebSettings instance) {
        WebViewFeature feature = WebViewFeature.SAFE_BROWSING_ENABLE;
        if (feature.isSupportedByFramework()) {
            return instance.getSafeBrowsingEnabled();
        } else if (feature.isSupportedByWebView()) {
            return getWebSettingsAdapter(instance).getSafeBrowsingEnabled();
        }
        throw WebViewFeature.getUnsupportedOperationException();
    }
}
