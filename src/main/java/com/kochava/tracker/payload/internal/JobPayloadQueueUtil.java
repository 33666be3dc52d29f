/*
 * Sends the head of a payload queue for the queue jobs. A payload type that the init response or
 * a privacy profile denies is dropped; otherwise the payload is filled (once), counted against the
 * rate limit and transmitted. A sent payload leaves the queue and the job goes on with the next;
 * a failed one stays and the job waits the retry delay (the first value of the pair says an
 * attempt was used); a failure that allows no retry drops it.
 */
package com.kochava.tracker.payload.internal;

import android.util.Pair;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.job.job.internal.JobResult;
import com.kochava.core.job.job.internal.JobResultApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.network.internal.NetworkResponseApi;
import com.kochava.tracker.job.internal.JobParams;

@AnyThread
public final class JobPayloadQueueUtil
{
    private JobPayloadQueueUtil() {}

    @NonNull
    @WorkerThread
    public static Pair<Boolean, JobResultApi<Void>> sendPayload(@NonNull final ClassLoggerApi logger, final int attemptCount,
                                                                @NonNull final JobParams params, @NonNull final PayloadQueueApi queue)
    {
        final PayloadApi payload = queue.get();
        if (payload == null) {
            return new Pair<>(false, JobResult.buildComplete());
        }
        if (!params.dataPointManager.isPayloadAllowed(payload.getPayloadType())) {
            logger.trace("Payload " + payload.getPayloadType().key + " is denied, dropping it");
            queue.remove();
            return new Pair<>(false, next(queue));
        }
        if (!payload.isFilled()) {
            payload.fill(params.instanceState.getContext(), params.dataPointManager);
            queue.update(payload);
        }
        params.rateLimit.attempt();
        final NetworkResponseApi response = payload.transmit(params.instanceState.getContext(), attemptCount,
                params.profile.init().getResponse().getNetworking().getRetryWaterfallMillisAsArray());
        if (response.isSuccess()) {
            logger.trace("Sent payload " + payload.getPayloadType().key);
            queue.remove();
            return new Pair<>(false, next(queue));
        }
        if (!response.isRetryAllowed()) {
            logger.trace("Payload " + payload.getPayloadType().key + " failed without retry, dropping it");
            queue.remove();
            return new Pair<>(false, next(queue));
        }
        logger.trace("Payload " + payload.getPayloadType().key + " failed, retrying in " + response.getRetryDelayMillis() + "ms");
        payload.getPayloadType().incrementRotationUrlIndex();
        return new Pair<>(true, JobResult.buildGoDelay(response.getRetryDelayMillis()));
    }

    @NonNull
    private static JobResultApi<Void> next(@NonNull final PayloadQueueApi queue)
    {
        return queue.length() == 0 ? JobResult.buildComplete() : JobResult.buildGoDelay(0);
    }
}
