/*
 * HuaweiReferrerApi: the install referrer read from the Huawei install referrer service, or why it could not be, and when it was
 * gathered. Valid when it was read.
 */
package com.kochava.tracker.store.huawei.referrer.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.TimeUtil;

import org.jetbrains.annotations.Contract;

/**
 * Immutable referrer record that keeps its status as a plain string rather than an enum. Success,
 * failure and stored JSON each have a builder, and toJson writes back what buildWithJson reads.
 */
@AnyThread
public final class HuaweiReferrer
        implements HuaweiReferrerApi
{
    private final long gatherTimeMillis;
    /**
     * "ok" from buildSuccess, "missing_dependency" from buildFailure, or whatever string was
     * stored in JSON, with "not_gathered" when absent; the three is-methods compare against these
     * strings.
     */
    @NonNull private final String status;
    @Nullable private final String source;
    @Nullable private final String referrer;
    /**
     * -1 means no click time, and that value is left out of the payload.
     */
    private final long clickTimeSeconds;

    private HuaweiReferrer(final long gatherTimeMillis, @NonNull final String status, @Nullable final String source,
                          @Nullable final String referrer, final long clickTimeSeconds)
    {
        this.gatherTimeMillis = gatherTimeMillis;
        this.status = status;
        this.source = source;
        this.referrer = referrer;
        this.clickTimeSeconds = clickTimeSeconds;
    }

    @NonNull
    @Contract("_, _, _ -> new")
    public static HuaweiReferrerApi buildSuccess(@NonNull final String source, @Nullable final String referrer, final long clickTimeSeconds)
    {
        // Status "ok" with the current time; source must be non-null, while referrer may be null.
        return new HuaweiReferrer(TimeUtil.currentTimeMillis(), "ok", source, referrer, clickTimeSeconds);
    }

    @NonNull
    @Contract(" -> new")
    public static HuaweiReferrerApi buildFailure()
    {
        // The only failure this builds is "missing_dependency", so each failure object reports
        // isSupported false but isGathered true.
        return new HuaweiReferrer(TimeUtil.currentTimeMillis(), "missing_dependency", null, null, -1);
    }

    @NonNull
    @Contract("_ -> new")
    public static HuaweiReferrerApi buildWithJson(@NonNull final JsonObjectApi json)
    {
        // Absent keys give gather time 0, status "not_gathered", null source and referrer, and
        // click time -1.
        return new HuaweiReferrer(json.getLong("gather_time_millis", 0L), json.getString("status", "not_gathered"),
                json.getString("source", null), json.getString("referrer", null), json.getLong("click_time", -1L));
    }

    @Override public long getGatherTimeMillis() { return gatherTimeMillis; }
    /**
     * Any status other than "not_gathered", including an unrecognized string, counts as gathered,
     * while isValid needs exactly "ok".
     */
    @Override public boolean isGathered() { return !"not_gathered".equals(status); }
    @Override public boolean isSupported() { return !"missing_dependency".equals(status); }
    @Override public boolean isValid() { return "ok".equals(status); }

    @NonNull
    @Override
    public JsonObjectApi buildForPayload()
    {
        // Status is always written, and source, referrer and click time only when set. For
        // example, buildFailure() gives a payload holding only status "missing_dependency".
        final JsonObjectApi json = JsonObject.build();
        json.setString("status", status);
        if (source != null) {
            json.setString("source", source);
        }
        if (referrer != null) {
            json.setString("referrer", referrer);
        }
        if (clickTimeSeconds >= 0) {
            json.setLong("click_time", clickTimeSeconds);
        }
        return json;
    }

    @NonNull
    @Override
    public JsonObjectApi toJson()
    {
        // Adds gather_time_millis to the payload fields, so buildWithJson can restore every field
        // from this output.
        final JsonObjectApi json = buildForPayload();
        json.setLong("gather_time_millis", gatherTimeMillis);
        return json;
    }
}
