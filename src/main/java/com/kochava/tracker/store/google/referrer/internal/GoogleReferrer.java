/*
 * GoogleReferrerApi: the Play install referrer (the referrer string and the click and install
 * times) or why it could not be read, with the attempts and seconds it took and when it was
 * gathered. It is supported unless the referrer library is missing, and valid when read.
 */
package com.kochava.tracker.store.google.referrer.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.installreferrer.api.ReferrerDetails;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.TimeUtil;

import org.jetbrains.annotations.Contract;

/**
 * Immutable result of one install referrer read. Three static builders create it from a successful
 * read, a failure status or stored JSON, and toJson writes back every field that buildWithJson
 * reads.
 */
@AnyThread
public final class GoogleReferrer
        implements GoogleReferrerApi
{
    /**
     * Current time in milliseconds at construction for the response and failure builders; 0 when
     * restored from JSON that lacks it.
     */
    private final long gatherTimeMillis;
    private final int attemptCount;
    private final double durationSeconds;
    /**
     * Decides isGathered, isSupported and isValid.
     */
    @NonNull private final GoogleReferrerStatus status;
    @Nullable private final String referrer;
    /**
     * Both timestamps use -1 for not set, and buildForPayload leaves out any negative value.
     */
    private final long installBeginTimeSeconds;
    private final long referrerClickTimeSeconds;

    private GoogleReferrer(final long gatherTimeMillis, final int attemptCount, final double durationSeconds,
                           @NonNull final GoogleReferrerStatus status, @Nullable final String referrer,
                           final long installBeginTimeSeconds, final long referrerClickTimeSeconds)
    {
        this.gatherTimeMillis = gatherTimeMillis;
        this.attemptCount = attemptCount;
        this.durationSeconds = durationSeconds;
        this.status = status;
        this.referrer = referrer;
        this.installBeginTimeSeconds = installBeginTimeSeconds;
        this.referrerClickTimeSeconds = referrerClickTimeSeconds;
    }

    @NonNull
    @Contract("_, _, _ -> new")
    public static GoogleReferrerApi buildResponse(final int attemptCount, final double durationSeconds, @NonNull final ReferrerDetails details)
    {
        // Status Ok, with the referrer and both timestamps copied from ReferrerDetails and the
        // gather time set to now.
        return new GoogleReferrer(TimeUtil.currentTimeMillis(), attemptCount, durationSeconds, GoogleReferrerStatus.Ok,
                details.getInstallReferrer(), details.getInstallBeginTimestampSeconds(), details.getReferrerClickTimestampSeconds());
    }

    @NonNull
    @Contract("_, _, _ -> new")
    public static GoogleReferrerApi buildFailure(final int attemptCount, final double durationSeconds, @NonNull final GoogleReferrerStatus status)
    {
        // A failure has no referrer and -1 for both timestamps, so its payload holds only attempt
        // count, duration and status.
        return new GoogleReferrer(TimeUtil.currentTimeMillis(), attemptCount, durationSeconds, status, null, -1, -1);
    }

    @NonNull
    @Contract("_ -> new")
    public static GoogleReferrerApi buildWithJson(@NonNull final JsonObjectApi json)
    {
        // Defaults for absent keys are gather time 0, attempt count 0, duration 0.0, referrer null
        // and timestamps -1. A missing status reads as "", which fromKey maps to NotGathered.
        return new GoogleReferrer(json.getLong("gather_time_millis", 0L), json.getInt("attempt_count", 0),
                json.getDouble("duration", 0.0), GoogleReferrerStatus.fromKey(json.getString("status", "")),
                json.getString("referrer", null), json.getLong("install_begin_time", -1L), json.getLong("referrer_click_time", -1L));
    }

    @Override public long getGatherTimeMillis() { return gatherTimeMillis; }
    /**
     * Any status other than NotGathered counts as gathered, so a TimedOut or Unavailable result is
     * gathered but not valid; only MissingDependency makes isSupported false.
     */
    @Override public boolean isGathered() { return status != GoogleReferrerStatus.NotGathered; }
    @Override public boolean isSupported() { return status != GoogleReferrerStatus.MissingDependency; }
    @Override public boolean isValid() { return status == GoogleReferrerStatus.Ok; }

    @NonNull
    @Override
    public JsonObjectApi buildForPayload()
    {
        // The payload leaves out gather_time_millis. For example, buildFailure(3, 10.0, TimedOut)
        // gives attempt_count 3, duration 10.0 and status "timed_out", with no referrer or times.
        final JsonObjectApi json = JsonObject.build();
        json.setInt("attempt_count", attemptCount);
        json.setDouble("duration", durationSeconds);
        json.setString("status", status.key);
        if (referrer != null) {
            json.setString("referrer", referrer);
        }
        // A timestamp of 0 is still written, since only negative values are skipped.
        if (installBeginTimeSeconds >= 0) {
            json.setLong("install_begin_time", installBeginTimeSeconds);
        }
        if (referrerClickTimeSeconds >= 0) {
            json.setLong("referrer_click_time", referrerClickTimeSeconds);
        }
        return json;
    }

    @NonNull
    @Override
    public JsonObjectApi toJson()
    {
        // Adds gather_time_millis to the payload fields, so a toJson then buildWithJson round trip
        // restores every field.
        final JsonObjectApi json = buildForPayload();
        json.setLong("gather_time_millis", gatherTimeMillis);
        return json;
    }
}
