/*
 * Distinguishes persistent jobs from jobs that run only once.
 */
package com.kochava.core.job.job.internal;

import androidx.annotation.AnyThread;

@AnyThread
public enum JobType
{
    Persistent,
    /**
     * The job runs once.
     */
    OneShot
}
