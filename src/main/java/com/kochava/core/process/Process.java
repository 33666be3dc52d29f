/*
 * Tracks which Android process counts as the app's primary one, defaulting to the process whose
 * name equals the package name unless an override name has been set. A single shared instance is
 * created lazily under a static lock. The override field is read and written only through
 * synchronized instance methods, so setPrimaryProcessName, isPrimaryProcess, getPrimaryProcessName
 * and reset all see one value across threads.
 */
package com.kochava.core.process;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.util.internal.AppUtil;

/**
 * @hide
 */
@AnyThread
public final class Process
        implements ProcessApi
{
    public static ProcessApi instance;
    @NonNull
    public static final Object lock = new Object();

    /**
     * Returns a singleton instance of {@link Process}.
     *
     * @return The static instance of {@link Process}.
     */
    @NonNull
    public static ProcessApi getInstance()
    {
        // The outer null check skips locking once the instance exists. The inner check under the
        // lock keeps two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {instance = new Process();}
            }
        }

        return instance;
    }

    // Having this null means that the package = process name assumption is correct by default
    @Nullable
    public String primaryProcessName = null;

    @NonNull
    @Override
    public synchronized String getPrimaryProcessName(@NonNull final Context context)
    {
        if (primaryProcessName != null) {
            return primaryProcessName;
        }
        
        // Package name = process name
        return context.getPackageName();
    }

    @Override
    public synchronized boolean isPrimaryProcess(@NonNull final Context context)
    {
        final String packageName = context.getPackageName();
        final String processName = AppUtil.getProcessName(context);

        // With no override, the process is primary when its name equals the package name. Once an
        // override is set, only an exact match on it counts, even for the package-named process.
        if (primaryProcessName == null && processName.equals(packageName)) {
            return true;
        }
        // When no override is set this compares against null, which String.equals always answers
        // false.
        return processName.equals(primaryProcessName);
    }

    @Override
    public synchronized void reset() { primaryProcessName = null;}

    @Override
    public synchronized void setPrimaryProcessName(@NonNull final String processName)
    {
        primaryProcessName = processName;
    }
}
