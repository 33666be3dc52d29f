package app.webview;

import app.webviewcompat.WebViewFeature;

public class WebFeatureUtils {
    /**
     * Takes a feature name string and defers entirely to WebViewFeature.
     */
    public static boolean isFeatureSupported(String feature){
        return WebViewFeature.isSupported(feature);
    }
}
