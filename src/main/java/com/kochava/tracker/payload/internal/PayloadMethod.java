/*
 * Names the request methods a payload can use, each tied to the lowercase key that is stored or
 * read back as text.
 */
package com.kochava.tracker.payload.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * @exclude
 */
@AnyThread
public enum PayloadMethod
{
    Post("post"),
    Get("get");

    @NonNull
    public final String key;

    PayloadMethod(@NonNull final String key)
    {
        this.key = key;
    }

    @NonNull
    public static PayloadMethod fromKey(@NonNull final String key)
    {
        for (final PayloadMethod method : values()) {
            if (method.key.equals(key)) {
                return method;
            }
        }

        // Any key that matches neither value falls back to Post rather than failing, and that
        // includes a case difference such as "POST" because equals is case-sensitive.
        return PayloadMethod.Post;
    }
}
