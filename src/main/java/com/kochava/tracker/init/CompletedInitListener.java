package com.kochava.tracker.init;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

/**
 * Provides a listener which triggers callbacks after Kochava is initialized
 */
@AnyThread
public interface CompletedInitListener
{
    /**
     * Sent after Kochava is initialized
     *
     * @param initResponse The {@link InitApi}
     */
    @UiThread
    void onCompletedInit(@NonNull InitApi initResponse);
}
