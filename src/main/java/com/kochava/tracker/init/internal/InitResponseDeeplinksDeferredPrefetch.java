/*
 * Holds the outcome of a deferred deeplink prefetch: a match flag, an optional detail string and
 * an optional deeplink JSON object. It is built from the deferred_prefetch sub-object by
 * InitResponseDeeplinks, or directly through the three-argument build. toJson always writes match
 * but writes the other two only when they are non-null, so null values stay null after a round
 * trip.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class InitResponseDeeplinksDeferredPrefetch
        implements InitResponseDeeplinksDeferredPrefetchApi
{
    @NonNull
    @Contract(pure = true, value = " -> new")
    public static InitResponseDeeplinksDeferredPrefetchApi build()
    {
        return new InitResponseDeeplinksDeferredPrefetch();
    }

    @NonNull
    @Contract("_ -> new")
    public static InitResponseDeeplinksDeferredPrefetchApi buildWithJson(@NonNull final JsonObjectApi jsonObject)
    {
        final boolean match = jsonObject.getBoolean("match", false);
        // detail defaults to null, not to an empty string as the string fields of other sections
        // do, so readers must null-check getDetail.
        final String detail = jsonObject.getString("detail", null);
        // Passing false lets a missing deeplink stay null; the constructor keeps whatever
        // reference it is given.
        final JsonObjectApi deeplink = jsonObject.getJsonObject("deeplink", false);

        return new InitResponseDeeplinksDeferredPrefetch(match, detail, deeplink);
    }

    public final boolean match;
    @Nullable
    public final String detail;
    @Nullable
    public final JsonObjectApi deeplink;

    private InitResponseDeeplinksDeferredPrefetch()
    {
        match = false;
        detail = null;
        // The no-argument default gives an empty deeplink object rather than null, so toJson on
        // such an instance writes an empty "deeplink" entry.
        deeplink = JsonObject.build();
    }

    public InitResponseDeeplinksDeferredPrefetch(final boolean match,
                                                 @Nullable final String detail,
                                                 @Nullable final JsonObjectApi deeplink)
    {
        this.match = match;
        this.detail = detail;
        this.deeplink = deeplink;
    }

    /**
     * Does the same as the public constructor but returns the interface type, like the other
     * factories.
     */
    @NonNull
    @Contract(pure = true, value = "_, _, _ -> new")
    public static InitResponseDeeplinksDeferredPrefetchApi build(final boolean match,
                                                                 @Nullable final String detail,
                                                                 @Nullable final JsonObjectApi deeplink)
    {
        return new InitResponseDeeplinksDeferredPrefetch(match, detail, deeplink);
    }

    @Override
    @Nullable
    @Contract(pure = true)
    public JsonObjectApi getDeeplink()
    {
        return deeplink;
    }

    @Override
    @Nullable
    @Contract(pure = true)
    public String getDetail()
    {
        return detail;
    }

    @Override
    @Contract(pure = true)
    public boolean isMatch()
    {
        return match;
    }

    @Override
    @NonNull
    public JsonObjectApi toJson()
    {
        final JsonObjectApi jsonObject = JsonObject.build();
        jsonObject.setBoolean("match", match);
        if (detail != null) {
            jsonObject.setString("detail", detail);
        }
        if (deeplink != null) {
            jsonObject.setJsonObject("deeplink", deeplink);
        }
        return jsonObject;
    }
}
