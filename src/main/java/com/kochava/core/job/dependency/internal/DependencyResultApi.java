/*
 * The outcome of a dependency update: met or not, and for a not met result the delay after which
 * it is to be updated again (-1 for none).
 */
package com.kochava.core.job.dependency.internal;

import androidx.annotation.AnyThread;

@AnyThread
public interface DependencyResultApi
{
    boolean isMet();

    long getDelayMillis();
}
