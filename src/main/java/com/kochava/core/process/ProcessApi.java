/*
 * Defines how callers ask which process of a multi-process app is primary and how they override
 * that choice.
 */
package com.kochava.core.process;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * A name given to setPrimaryProcessName replaces the package-name default for both queries. reset
 * returns both queries to the package-name default.
 */
@AnyThread
public interface ProcessApi
{
    /**
     * Returns the primary process name for the current application. If not defined, defaults
     * to the package name.
     * If you need to determine current process, use {@link #isPrimaryProcess(Context)}
     *
     * @return The primary Android process name for the app the SDK is in.
     */
    @NonNull
    String getPrimaryProcessName(@NonNull final Context context);

    /**
     * Returns true if the current process is the primary process for the application.
     * By default, this is equivalent to the application package name.
     *
     * @return Whether the current running invocation is running in the primary Android process.
     */
    boolean isPrimaryProcess(@NonNull final Context context);


    /**
     * Resets status back to that of normal configuration.
     */
    void reset();

    /**
     * Sets the primary process name. If not set, it will assume it is the package name like normal.
     *
     * @param processName Primary running process for the application.
     */
    void setPrimaryProcessName(@NonNull final String processName);

}
