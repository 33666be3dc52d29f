/*
 * PayloadApi. A POST payload is filled once with the data points (fill) and sent as its envelope,
 * with the data under "data", to its type's URL (or the event name's URL); a GET payload calls its
 * own URL. A response counts when the network call succeeded and, for a POST, the answer is a JSON
 * object; otherwise a retry is allowed after the retry waterfall's delay for the attempt. The
 * payload round-trips through toJson / buildWithJson so that it can be queued in storage.
 */
package com.kochava.tracker.payload.internal;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.json.internal.JsonElementApi;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.network.internal.NetworkRequest;
import com.kochava.core.network.internal.NetworkRequestApi;
import com.kochava.core.network.internal.NetworkResponseApi;
import com.kochava.core.network.internal.NetworkValidateResult;
import com.kochava.core.util.internal.ObjectUtil;
import com.kochava.tracker.datapoint.internal.DataPointManagerFillApi;

import org.jetbrains.annotations.Contract;

/**
 * The type, method, times and state are fixed at build. The data and envelope contents and the
 * filled flag change, and the synchronized members guard them.
 */
@AnyThread
public final class Payload
        implements PayloadApi
{
    @NonNull private final PayloadType payloadType;
    @NonNull private final PayloadMethod payloadMethod;
    private final long creationStartTimeMillis;
    private final long creationStartCount;
    private final long creationTimeMillis;
    private final long uptimeMillis;
    private final boolean stateActive;
    private final int stateActiveCount;
    @NonNull private final Uri url;
    @NonNull private final JsonObjectApi data;
    @NonNull private final JsonObjectApi envelope;
    /**
     * Only moves from false to true, in fill. It is also written to storage, so a stored filled
     * payload is not filled again.
     */
    private boolean filled;

    private Payload(@NonNull final PayloadType payloadType, @NonNull final PayloadMethod payloadMethod,
                    final long creationStartTimeMillis, final long creationStartCount, final long creationTimeMillis,
                    final long uptimeMillis, final boolean stateActive, final int stateActiveCount, @NonNull final Uri url,
                    @NonNull final JsonObjectApi data, @NonNull final JsonObjectApi envelope, final boolean filled)
    {
        this.payloadType = payloadType;
        this.payloadMethod = payloadMethod;
        this.creationStartTimeMillis = creationStartTimeMillis;
        this.creationStartCount = creationStartCount;
        this.creationTimeMillis = creationTimeMillis;
        this.uptimeMillis = uptimeMillis;
        this.stateActive = stateActive;
        this.stateActiveCount = stateActiveCount;
        this.url = url;
        this.data = data;
        this.envelope = envelope;
        this.filled = filled;
    }

    @NonNull
    @Contract("_, _, _, _, _, _, _ -> new")
    public static PayloadApi buildPost(@NonNull final PayloadType payloadType, final long startTimeMillis, final long startCount,
                                       final long creationTimeMillis, final long uptimeMillis, final boolean stateActive,
                                       final int stateActiveCount)
    {
        // A POST starts with an empty URL because getUrl takes the URL from the type or event
        // name. It starts unfilled.
        return new Payload(payloadType, PayloadMethod.Post, startTimeMillis, startCount, creationTimeMillis, uptimeMillis,
                stateActive, stateActiveCount, Uri.EMPTY, JsonObject.build(), JsonObject.build(), false);
    }

    @NonNull
    @Contract("_, _, _, _, _ -> new")
    public static PayloadApi buildGetWithUrl(@NonNull final PayloadType payloadType, final long startTimeMillis, final long startCount,
                                             final long creationTimeMillis, @NonNull final Uri url)
    {
        // A GET starts as filled, so fill and the queue's fill step skip it. Its uptime and active
        // count are 0 and its state is active.
        return new Payload(payloadType, PayloadMethod.Get, startTimeMillis, startCount, creationTimeMillis, 0, true, 0,
                url, JsonObject.build(), JsonObject.build(), true);
    }

    @NonNull
    @Contract("_ -> new")
    public static PayloadApi buildWithJson(@NonNull final JsonObjectApi json)
    {
        // Missing keys fall back to defaults: the method to "post", the state to active, and the
        // filled flag to false. An unfilled payload read back is filled again before sending, and
        // a URL that cannot be read falls back to Uri.EMPTY.
        return new Payload(
                PayloadType.fromKey(json.getString("payload_type", "")),
                PayloadMethod.fromKey(json.getString("payload_method", "post")),
                json.getLong("creation_start_time_millis", 0L),
                json.getLong("creation_start_count", 0L),
                json.getLong("creation_time_millis", 0L),
                json.getLong("uptime_millis", 0L),
                json.getBoolean("state_active", true),
                json.getInt("state_active_count", 0),
                ObjectUtil.optUri(json.getString("url", ""), Uri.EMPTY),
                json.getJsonObject("data", true),
                json.getJsonObject("envelope", true),
                json.getBoolean("filled", false));
    }

    @NonNull @Override public PayloadType getPayloadType() { return payloadType; }
    @NonNull @Override public PayloadMethod getPayloadMethod() { return payloadMethod; }
    @Override public long getCreationStartTimeMillis() { return creationStartTimeMillis; }
    @Override public long getCreationTimeMillis() { return creationTimeMillis; }
    @Override public long getUptimeMillis() { return uptimeMillis; }
    @Override public long getCreationStartCount() { return creationStartCount; }
    @Override public boolean isStateActive() { return stateActive; }
    @Override public int getStateActiveCount() { return stateActiveCount; }
    /**
     * Returns the live object, so a caller's join, as in the update job, changes this payload's
     * data directly.
     */
    @NonNull @Override public synchronized JsonObjectApi getData() { return data; }
    @NonNull @Override public synchronized JsonObjectApi getEnvelope() { return envelope; }
    @Override public synchronized boolean isFilled() { return filled; }

    @NonNull
    @Override
    public Uri getUrl()
    {
        // Only a GET uses its stored URL.
        if (payloadMethod == PayloadMethod.Get) {
            return url;
        }
        // An Event with an "event_name" goes to the type's URL for that name. Any other POST goes
        // to the type's URL.
        if (payloadType == PayloadType.Event) {
            final String eventName = data.getString("event_name", null);
            if (eventName != null) {
                return payloadType.getUrl(eventName);
            }
        }
        return payloadType.getUrl();
    }

    @Override
    @WorkerThread
    public synchronized void fill(@NonNull final Context context, @NonNull final DataPointManagerFillApi dataPointManager)
    {
        // A second call does nothing, so the data points are added only once.
        if (filled) {
            return;
        }
        final String eventName = data.getString("event_name", null);
        // A payload without an event name is treated as allowed. Otherwise the data point manager
        // decides, and its answer is passed on to fillPayload.
        final boolean eventNameAllowed = eventName == null || dataPointManager.isEventNameAllowed(eventName);
        // The action is written into the envelope before the data points are filled in.
        envelope.setString("action", payloadType.getAction());
        dataPointManager.fillPayload(context, this, eventNameAllowed, data, envelope);
        // Set only after fillPayload returns. If it throws, the flag stays false and a later fill
        // tries again.
        filled = true;
    }

    @NonNull
    @Override
    @WorkerThread
    public NetworkResponseApi transmit(@NonNull final Context context, final int attemptCount, @NonNull final long[] retryWaterfallMillis)
    {
        final NetworkRequestApi request;
        final Uri target = getUrl();
        if (payloadMethod == PayloadMethod.Get) {
            request = NetworkRequest.buildGet(context, target);
        } else {
            final JsonObjectApi body;
            // Copies under the lock so a concurrent fill cannot change the body while it is built.
            // For example, envelope {"action":"x"} with data {"a":1} is sent as
            // {"action":"x","data":{"a":1}}, and the stored envelope is left unchanged.
            synchronized (this) {
                body = envelope.copy();
                body.setJsonObject("data", data.copy());
            }
            request = NetworkRequest.buildPost(context, target, body.toJsonElement());
        }
        // The waterfall from the init response sets the delay the response reports for this
        // attempt.
        request.setRetryWaterfallMillis(retryWaterfallMillis);
        // The validator ignores the countAttempt argument and judges only the network result and
        // the response body.
        return request.transmit(attemptCount, (countAttempt, isNetworkSuccess, responseData) -> validate(isNetworkSuccess, responseData));
    }

    @NonNull
    private com.kochava.core.network.internal.NetworkValidateResultApi validate(final boolean isNetworkSuccess, @NonNull final JsonElementApi responseData)
    {
        // A network failure is always marked as allowing a retry.
        if (!isNetworkSuccess) {
            return NetworkValidateResult.buildFailureWithRetry();
        }
        // A POST needs a JSON object back to count as sent. A GET accepts any response body.
        if (payloadMethod == PayloadMethod.Post && !responseData.isJsonObject()) {
            return NetworkValidateResult.buildFailureWithRetry();
        }
        return NetworkValidateResult.buildSuccess();
    }

    @NonNull
    @Override
    public synchronized JsonObjectApi toJson()
    {
        // Uses the same keys that buildWithJson reads, so a queued payload comes back with its
        // type, times, URL, contents and filled flag.
        final JsonObjectApi json = JsonObject.build();
        json.setString("payload_type", payloadType.key);
        json.setString("payload_method", payloadMethod.key);
        json.setLong("creation_start_time_millis", creationStartTimeMillis);
        json.setLong("creation_start_count", creationStartCount);
        json.setLong("creation_time_millis", creationTimeMillis);
        json.setLong("uptime_millis", uptimeMillis);
        json.setBoolean("state_active", stateActive);
        json.setInt("state_active_count", stateActiveCount);
        json.setString("url", url.toString());
        json.setJsonObject("data", data);
        json.setJsonObject("envelope", envelope);
        json.setBoolean("filled", filled);
        return json;
    }
}
