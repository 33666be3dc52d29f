package app.webview;

import androidx.webkit.internal.WebViewFeatureInternal;

public class WebFeatureUtils {
    /**
     * Takes a feature name string and defers entirely to WebViewFeatureInternal.
     */
    public static boolean isFeatureSupported(String feature){
        return WebViewFeatureInternal.isSupported(feature);
    }
}
