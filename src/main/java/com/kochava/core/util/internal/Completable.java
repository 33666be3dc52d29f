/*
 * Hands one result or error from a producing thread to waiting threads. onComplete or
 * onCompleteWithError stores the outcome and releases the single-count latch that await blocks on.
 * The state methods are synchronized, but await is not, so a waiting thread never holds a monitor
 * the completing thread needs.
 */
package com.kochava.core.util.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Generic task information which can be checked at a later point. Not fail safe.
 */
public final class Completable<ResultType>
{
    // Locks the operation until the result or error completes.
    @NonNull public final CountDownLatch latch = new CountDownLatch(1);

    /**
     * Stored as Object and cast back unchecked in getResult.
     */
    @Nullable public Object result;
    @Nullable public Exception error;
    public boolean success = false;

    public void await() throws InterruptedException
    {
        latch.await();
    }

    public boolean await(final long timeout, @NonNull final TimeUnit timeUnit) throws InterruptedException
    {
        return latch.await(timeout, timeUnit);
    }

    public synchronized void onComplete(@Nullable final ResultType result)
    {
        this.result = result;
        this.success = true;
        // The latch opens only once. A later completion call still overwrites result, error and
        // success, so the getters report the last call's values.
        latch.countDown();
    }

    public synchronized void onCompleteWithError(@Nullable final Exception error)
    {
        this.error = error;
        this.success = false;
        latch.countDown();
    }

    public synchronized boolean isComplete()
    {
        return latch.getCount() == 0;
    }

    public synchronized boolean isSuccess()
    {
        // Before the latch opens, both isSuccess and isError report false, whatever success holds.
        return latch.getCount() == 0 && success;
    }

    public synchronized boolean isError()
    {
        return latch.getCount() == 0 && !success;
    }

    @Nullable
    public synchronized ResultType getResult()
    {
        //noinspection unchecked
        return (ResultType)result;
    }

    @Nullable
    public synchronized Exception getError()
    {
        return error;
    }
}
