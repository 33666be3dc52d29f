/*
 * Extends AnalyticsCallbacks with a listener type that reports whether a form request succeeded,
 * or failed with a message.
 */
package app.zalbetia;

import app.analytics.AnalyticsCallbacks;

public abstract class FeatureListenerBase extends AnalyticsCallbacks {
    public interface FormRequestListener {
        void onError(String errorMessage);
        void onSuccess();
    }
}
