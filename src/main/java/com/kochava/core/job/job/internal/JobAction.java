/*
 * Lists what a job can report or be told: start, complete, delay, async work, dependency waits and
 * timeout.
 */
package com.kochava.core.job.job.internal;

import androidx.annotation.AnyThread;

@AnyThread
public enum JobAction
{
    Start,

    Complete,

    GoDelay,
    ResumeDelay,

    GoAsync,
    ResumeAsync,
    ResumeAsyncTimeOut,

    GoWaitForDependencies,
    ResumeWaitForDependencies,

    TimedOut,
}
