/*
 * How an attempt to read the Play install referrer ended.
 */
package com.kochava.tracker.store.google.referrer.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * Outcomes of a referrer read, each with the string key used in stored and payload JSON.
 */
@AnyThread
public enum GoogleReferrerStatus
{
    Ok("ok"),
    TimedOut("timed_out"),
    Unavailable("unavailable"),
    PermissionError("permission_error"),
    MissingDependency("missing_dependency"),
    NotGathered("not_gathered");

    /**
     * Written as "status" by GoogleReferrer and matched back by fromKey.
     */
    @NonNull
    public final String key;

    GoogleReferrerStatus(@NonNull final String key)
    {
        this.key = key;
    }

    @NonNull
    public static GoogleReferrerStatus fromKey(@NonNull final String key)
    {
        // Linear, case-sensitive match on key. Any unknown or empty key, including the "" that
        // buildWithJson uses for an absent status, gives NotGathered, and "OK" does too.
        for (final GoogleReferrerStatus status : values()) {
            if (status.key.equals(key)) {
                return status;
            }
        }
        return NotGathered;
    }
}
