/*
 * Thrown by a task action to end its run as failed without it being reported as uncaught.
 */
package com.kochava.core.task.action.internal;

import androidx.annotation.AnyThread;

@AnyThread
public final class TaskFailedException
        extends Exception
{
    public TaskFailedException(final String message)
    {
        super(message);
    }
}
