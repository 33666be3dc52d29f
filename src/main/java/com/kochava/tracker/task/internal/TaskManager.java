/*
 * The one task manager the tracker and its modules share.
 */
package com.kochava.tracker.task.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.task.manager.internal.TaskManagerApi;

@AnyThread
public final class TaskManager
{
    /**
     * Null until the first getInstance call builds it; after that it is held for the life of the
     * class.
     */
    private static TaskManagerApi instance = null;

    private TaskManager() {}

    @NonNull
    public static synchronized TaskManagerApi getInstance()
    {
        if (instance == null) {
            instance = com.kochava.core.task.manager.internal.TaskManager.build();
        }
        return instance;
    }
}
