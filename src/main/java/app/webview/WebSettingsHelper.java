/*
 * Reads the Safe Browsing setting of a WebSettings. It prefers the platform getter and falls back
 * to the androidx.webkit adapter when only the installed WebView provider supports the feature.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;

import androidx.webkit.internal.WebSettingsAdapter;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;

public class WebSettingsHelper {
    /**
     * The glue layer's converter wraps the framework settings object in the adapter used for the
     * provider path.
     */
    public static WebSettingsAdapter getWebSettingsAdapter(WebSettings instance) {
        return WebViewGlueCommunicator.getCompatConverter().convertSettings(instance);
    }

    @SuppressLint("NewApi")
    public static boolean isSafeBrowsingEnabled(WebSettings instance) {
        WebViewFeatureInternal feature = WebViewFeatureInternal.SAFE_BROWSING_ENABLE;
        if (feature.isSupportedByFramework()) {
            return instance.getSafeBrowsingEnabled();
        } else if (feature.isSupportedByWebView()) {
            return getWebSettingsAdapter(instance).getSafeBrowsingEnabled();
        }
        // Reached when neither the framework nor the WebView provider supports the feature; the
        // thrown object comes from WebViewFeatureInternal.
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }
}
