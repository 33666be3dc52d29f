/*
 * Thrown when a profile cannot be loaded in time or cannot be shut down.
 */
package com.kochava.core.profile.internal;

import androidx.annotation.AnyThread;

@AnyThread
public final class ProfileLoadException
        extends RuntimeException
{
    public ProfileLoadException(final String message)
    {
        super(message);
    }
}
