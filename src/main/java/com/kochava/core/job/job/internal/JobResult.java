/*
 * Immutable value a job returns from a step, pairing a JobAction with optional output data and a
 * time value. The static factories fix the action and normalize the time: actions that carry a
 * duration are clamped to zero or more, and actions with no duration store -1. getData casts the
 * untyped data field back to the caller's type parameter.
 */
package com.kochava.core.job.job.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@AnyThread
public final class JobResult<JobHostPostDataType>
        implements JobResultApi<JobHostPostDataType>
{
    @NonNull
    public final JobAction action;

    /**
     * Only buildCompleteWithData passes data through the factories; every other factory stores
     * null.
     */
    @Nullable
    public final Object data;

    /**
     * Duration in milliseconds. Actions without a time store -1, while GoDelay and timed GoAsync
     * store max(0, millis), so -200 becomes 0.
     */
    public final long timeMillis;

    /**
     * @param action     The job action.
     * @param data       Optional data returned by getData().
     * @param timeMillis Value representing the time to be used by the action, if the action has no such property it will be ignored.
     */
    public JobResult(@NonNull final JobAction action, @Nullable final Object data, final long timeMillis)
    {
        // The public constructor does no clamping, unlike the factories, so a negative timeMillis
        // passes through unchanged.
        this.action = action;
        this.data = data;
        this.timeMillis = timeMillis;
    }

    /**
     * The job performed an action indicating that it is now complete.
     */
    @NonNull
    public static <JobHostPostDataType> JobResultApi<JobHostPostDataType> buildComplete()
    {
        return new JobResult<JobHostPostDataType>(JobAction.Complete, null, -1);
    }

    /**
     * The job performed an action indicating that it is now complete.
     *
     * @param data The data to be used by the jobs owner.
     */
    @NonNull
    public static <JobHostPostDataType> JobResultApi<JobHostPostDataType> buildCompleteWithData(@Nullable final JobHostPostDataType data)
    {
        return new JobResult<JobHostPostDataType>(JobAction.Complete, data, -1);
    }

    /**
     * The job should be delayed for the given time. Negative values are treated as 0.
     */
    @NonNull
    public static <JobHostPostDataType> JobResultApi<JobHostPostDataType> buildGoDelay(final long millis)
    {
        // Clamped so that a negative request becomes a zero delay, for example buildGoDelay(-50)
        // stores 0.
        return new JobResult<JobHostPostDataType>(JobAction.GoDelay, null, Math.max(0, millis));
    }

    /**
     * Indicates that the job performed an action that has an async component.
     */
    @NonNull
    public static <JobHostPostDataType> JobResultApi<JobHostPostDataType> buildGoAsync()
    {
        // Same GoAsync action as buildGoAsyncWithTimeout, but it stores -1, a value the clamped
        // variant can never produce because that one always stores at least 0.
        return new JobResult<JobHostPostDataType>(JobAction.GoAsync, null, -1);
    }

    /**
     * Indicates that the job performed an action that has an async component.
     *
     * @param millis Number of millis before the async action times out.
     */
    @NonNull
    public static <JobHostPostDataType> JobResultApi<JobHostPostDataType> buildGoAsyncWithTimeout(final long millis)
    {
        // Negative timeouts clamp to 0, so this method never yields the -1 that buildGoAsync
        // stores.
        return new JobResult<JobHostPostDataType>(JobAction.GoAsync, null, Math.max(0, millis));
    }

    /**
     * Wait for a dependency of the job to be met before continuing.
     */
    @NonNull
    public static <JobHostPostDataType> JobResultApi<JobHostPostDataType> buildGoWaitForDependencies()
    {
        return new JobResult<JobHostPostDataType>(JobAction.GoWaitForDependencies, null, -1);
    }

    /**
     * The Resume and TimedOut factories carry neither data nor time, so they store null and -1.
     */
    @NonNull
    public static <JobHostPostDataType> JobResultApi<JobHostPostDataType> buildResumeDelay()
    {
        return new JobResult<JobHostPostDataType>(JobAction.ResumeDelay, null, -1);
    }

    @NonNull
    public static <JobHostPostDataType> JobResultApi<JobHostPostDataType> buildResumeAsync()
    {
        return new JobResult<JobHostPostDataType>(JobAction.ResumeAsync, null, -1);
    }

    @NonNull
    public static <JobHostPostDataType> JobResultApi<JobHostPostDataType> buildResumeAsyncTimeOut()
    {
        return new JobResult<JobHostPostDataType>(JobAction.ResumeAsyncTimeOut, null, -1);
    }

    @NonNull
    public static <JobHostPostDataType> JobResultApi<JobHostPostDataType> buildResumeWaitForDependencies()
    {
        return new JobResult<JobHostPostDataType>(JobAction.ResumeWaitForDependencies, null, -1);
    }

    @NonNull
    public static <JobHostPostDataType> JobResultApi<JobHostPostDataType> buildTimedOut()
    {
        return new JobResult<JobHostPostDataType>(JobAction.TimedOut, null, -1);
    }

    @Override
    @NonNull
    public JobAction getAction() { return action; }

    /**
     * Unchecked cast. Because generics are erased, a mismatched type is not caught here and
     * surfaces as a ClassCastException where the caller uses the value.
     */
    @Override
    @Nullable
    @SuppressWarnings("unchecked")
    public JobHostPostDataType getData() { return (JobHostPostDataType)data; }

    @Override
    public long getTimeMillis() { return timeMillis; }
}
