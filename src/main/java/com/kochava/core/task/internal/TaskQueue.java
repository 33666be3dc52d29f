/*
 * The queues a task can be placed on. UI tasks run on the main thread, Primary tasks on the
 * primary handler thread, Worker and IO tasks on the IO executor. An ordered queue runs its tasks
 * one at a time in the order they were queued (the manager only looks at its first task).
 */
package com.kochava.core.task.internal;

import androidx.annotation.AnyThread;

@AnyThread
public enum TaskQueue
{
    UI(false),
    Primary(true),
    Worker(true),
    IO(false);

    public final boolean ordered;

    TaskQueue(final boolean ordered)
    {
        this.ordered = ordered;
    }
}
