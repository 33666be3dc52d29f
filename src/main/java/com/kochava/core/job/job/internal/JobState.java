/*
 * Lifecycle states of a job: pending before a start or resume, complete at the end, and running
 * states that separate plain running, delay, async wait and dependency wait.
 */
package com.kochava.core.job.job.internal;

import androidx.annotation.AnyThread;

@AnyThread
public enum JobState {
    /** * The job is waiting to be started or resumed. */
    Pending,
    /** * The job has completed. */
    Complete,
    /** * The job is running. */
    Running,
    /** * The job is delayed. */
    RunningDelay,
    /** * The job started an async action and is waiting until that action completes. */
    RunningAsync,
    /** * The job is waiting for its dependencies to be met. */
    RunningWaitForDependencies
}
