/*
 * The states a Task passes through: Pending, Delayed, Queued, Started and Completed.
 */
package com.kochava.core.task.internal;

import androidx.annotation.AnyThread;

@AnyThread
public enum TaskState
{
    Pending,
    Delayed,
    Queued,
    Started,
    Completed
}
