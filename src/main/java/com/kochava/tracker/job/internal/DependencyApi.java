/*
 * Fixes the core dependency interface's parameter type to JobParams for tracker dependencies.
 */
package com.kochava.tracker.job.internal;

import androidx.annotation.AnyThread;

@AnyThread
public interface DependencyApi
        extends com.kochava.core.job.dependency.internal.DependencyApi<JobParams>
{
}
