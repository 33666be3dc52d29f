/*
 * Specializes the core dependency base to JobParams and marks every tracker dependency as a
 * DependencyApi.
 */
package com.kochava.tracker.job.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.log.internal.ClassLoggerApi;

@AnyThread
public abstract class Dependency
        extends com.kochava.core.job.dependency.internal.Dependency<JobParams>
        implements DependencyApi
{
    public Dependency(@NonNull final String id, @NonNull final ClassLoggerApi logger)
    {
        super(id, logger);
    }
}
