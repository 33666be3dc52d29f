/*
 * Holds session-window fields of the profile as get/set pairs: a pause-sent flag, start time,
 * count, uptime, active-state count and a pause payload, plus load and shutdown from
 * ProfileSubApi.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

import com.kochava.tracker.payload.internal.PayloadApi;

@AnyThread
public interface ProfileSessionApi
        extends ProfileSubApi
{
    boolean isWindowPauseSent();

    void setWindowPauseSent( boolean windowPauseSent );

    long getWindowStartTimeMillis();

    void setWindowStartTimeMillis( long windowStartTimeMillis );

    long getWindowCount();

    void setWindowCount( long windowCount );

    long getWindowUptimeMillis();

    void setWindowUptimeMillis( long windowUptimeMillis );

    /**
     * Nullable both ways, so callers must handle an absent pause payload.
     */
    @Nullable PayloadApi getPausePayload();

    void setPausePayload( @Nullable PayloadApi pausePayload );

    int getWindowStateActiveCount();

    void setWindowStateActiveCount( int windowStateActiveCount );
}
