/*
 * DependencyConfigApi: whether the dependency counts as met until it is first updated.
 */
package com.kochava.core.job.dependency.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import org.jetbrains.annotations.Contract;

/**
 * Holds one fixed flag. Dependency.evaluate takes isDefaultMet as the met state on its first call,
 * just before the first update result replaces it, so the flag decides whether that first result
 * counts as a change.
 */
@AnyThread
public final class DependencyConfig
        implements DependencyConfigApi
{
    public final boolean defaultMet;

    public DependencyConfig(final boolean defaultMet)
    {
        this.defaultMet = defaultMet;
    }

    /**
     * Each call returns a new instance, as its contract states, not a shared one.
     */
    @NonNull
    @Contract(" -> new")
    public static DependencyConfigApi buildDefaultMet()
    {
        return new DependencyConfig(true);
    }

    @NonNull
    @Contract(" -> new")
    public static DependencyConfigApi buildDefaultNotMet()
    {
        return new DependencyConfig(false);
    }

    @Override
    public boolean isDefaultMet()
    {
        return defaultMet;
    }
}
