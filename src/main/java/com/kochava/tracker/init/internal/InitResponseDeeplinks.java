/*
 * Holds the deferred deeplink settings: whether deferred lookup is allowed, a minimum and a
 * maximum timeout kept in seconds, and an optional deferred_prefetch result. buildWithJson uses
 * the defaults true, 0.25 and 30.0 seconds, which match build(). It parses deferred_prefetch only
 * when that object is present and leaves it null otherwise. toJson mirrors the parse and omits
 * deferred_prefetch when it is null, so a missing prefetch stays missing after a round trip.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.TimeUtil;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class InitResponseDeeplinks
        implements InitResponseDeeplinksApi
{
    @NonNull
    @Contract(pure = true, value = " -> new")
    public static InitResponseDeeplinksApi build()
    {
        return new InitResponseDeeplinks();
    }

    @NonNull
    @Contract("_ -> new")
    public static InitResponseDeeplinksApi buildWithJson(@NonNull final JsonObjectApi jsonObject)
    {
        final boolean allowDeferred = jsonObject.getBoolean("allow_deferred", true);
        final double timeoutMinimumSeconds = jsonObject.getDouble("timeout_minimum", 0.25);
        final double timeoutMaximumSeconds = jsonObject.getDouble("timeout_maximum", 30.0);
        // The braces confine deferredPrefetchObject to this assignment, and the final local is
        // assigned exactly once on each branch.
        final InitResponseDeeplinksDeferredPrefetchApi deferredPrefetch;
        {
            // Passing false here, unlike the calls in InitResponse, and then checking for null
            // lets a missing prefetch stay null rather than being built from defaults.
            final JsonObjectApi deferredPrefetchObject = jsonObject.getJsonObject("deferred_prefetch", false);
            if (deferredPrefetchObject != null) {
                deferredPrefetch = InitResponseDeeplinksDeferredPrefetch.buildWithJson(deferredPrefetchObject);
            } else {
                deferredPrefetch = null;
            }
        }

        return new InitResponseDeeplinks(allowDeferred, timeoutMinimumSeconds, timeoutMaximumSeconds, deferredPrefetch);
    }

    public final boolean allowDeferred;
    /**
     * The minimum and the maximum are never compared, so a timeout_minimum larger than
     * timeout_maximum is stored as given.
     */
    public final double timeoutMinimumSeconds;
    public final double timeoutMaximumSeconds;
    /**
     * The only nullable section value in the response, so readers must check getDeferredPrefetch
     * for null before using it.
     */
    @Nullable
    public final InitResponseDeeplinksDeferredPrefetchApi deferredPrefetch;

    private InitResponseDeeplinks()
    {
        allowDeferred = true;
        timeoutMinimumSeconds = 0.25;
        timeoutMaximumSeconds = 30.0;
        deferredPrefetch = null;
    }

    public InitResponseDeeplinks(final boolean allowDeferred,
                                 final double timeoutMinimumSeconds,
                                 final double timeoutMaximumSeconds,
                                 @Nullable final InitResponseDeeplinksDeferredPrefetchApi deferredPrefetch)
    {
        this.allowDeferred = allowDeferred;
        this.timeoutMinimumSeconds = timeoutMinimumSeconds;
        this.timeoutMaximumSeconds = timeoutMaximumSeconds;
        this.deferredPrefetch = deferredPrefetch;
    }

    @Override
    @Nullable
    @Contract(pure = true)
    public InitResponseDeeplinksDeferredPrefetchApi getDeferredPrefetch()
    {
        return deferredPrefetch;
    }

    @Override
    @Contract(pure = true)
    public long getTimeoutMaximumMillis()
    {
        return TimeUtil.secondsDecimalToMillis(timeoutMaximumSeconds);
    }

    @Override
    @Contract(pure = true)
    public long getTimeoutMinimumMillis()
    {
        return TimeUtil.secondsDecimalToMillis(timeoutMinimumSeconds);
    }

    @Override
    @Contract(pure = true)
    public boolean isAllowDeferred() {return allowDeferred;}

    @Override
    @NonNull
    public JsonObjectApi toJson()
    {
        final JsonObjectApi jsonObject = JsonObject.build();
        jsonObject.setBoolean("allow_deferred", allowDeferred);
        jsonObject.setDouble("timeout_minimum", timeoutMinimumSeconds);
        jsonObject.setDouble("timeout_maximum", timeoutMaximumSeconds);
        // Leaving the key out when the prefetch is null means buildWithJson takes its null branch
        // again when this output is parsed.
        if (deferredPrefetch != null) {
            jsonObject.setJsonObject("deferred_prefetch", deferredPrefetch.toJson());
        }
        return jsonObject;
    }
}
