/*
 * The state a dependency is in before its first update.
 */
package com.kochava.core.job.dependency.internal;

import androidx.annotation.AnyThread;

@AnyThread
public interface DependencyConfigApi
{
    boolean isDefaultMet();
}
