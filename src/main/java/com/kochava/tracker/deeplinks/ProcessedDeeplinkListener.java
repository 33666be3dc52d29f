/*
 * Callback contract through which the processed deeplink result is delivered once deeplink
 * processing finishes.
 */
package com.kochava.tracker.deeplinks;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

/**
 * A listener interface for the process deeplink event
 * used to listen for the processed deeplink once it completes the deeplink process.
 *
 */
@AnyThread
public interface ProcessedDeeplinkListener
{
    /**
     * Marked for the UI thread, so implementations may touch views directly.
     */
    @UiThread
    void onProcessedDeeplink(@NonNull DeeplinkApi result);
}
