/*
 * The user's answer to the intelligent consent prompt, with the key it is stored and sent under.
 */
package com.kochava.tracker.privacy.consent.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public enum ConsentState
{
    NOT_ANSWERED("not_answered"),
    GRANTED("granted"),
    DECLINED("declined");

    @NonNull
    public final String key;

    ConsentState(@NonNull final String key)
    {
        this.key = key;
    }

    @NonNull
    public static ConsentState fromKey(@NonNull final String key)
    {
        for (final ConsentState state : values()) {
            if (state.key.equals(key)) {
                return state;
            }
        }
        return NOT_ANSWERED;
    }
}
