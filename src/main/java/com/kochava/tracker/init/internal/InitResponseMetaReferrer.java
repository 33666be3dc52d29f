/*
 * Holds the Meta referrer settings from an init response: an enabled flag, a list of source names
 * and an app id. build and buildWithJson share the same defaults: enabled, the two sources
 * facebook and instagram, and an empty app id. buildWithJson replaces the default source list only
 * when a sources array is present. toJson writes the three values back under the keys
 * buildWithJson reads, turning the sources into a JSON array.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.ObjectUtil;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class InitResponseMetaReferrer
    implements InitResponseMetaReferrerApi
{
    public final boolean enabled;
    public final String[] sources;
    public final String appId;

    public InitResponseMetaReferrer(
            final boolean enabled,
            @NonNull final String[] sources,
            @NonNull final String appId)
    {
        this.enabled = enabled;
        // The array is kept by reference and getSources returns that same reference, so a change
        // made through either side shows up in this object.
        this.sources = sources;
        this.appId = appId;
    }

    @NonNull
    @Contract(pure = true, value = " -> new")
    public static InitResponseMetaReferrerApi build()
    {
        return new InitResponseMetaReferrer(true,
                                            new String[] {"facebook", "instagram"},
                                            "");
    }

    @NonNull
    @Contract("_ -> new")
    public static InitResponseMetaReferrerApi buildWithJson(@NonNull final JsonObjectApi json)
    {
        final boolean enabled = json.getBoolean("enabled", true);
        // This result may be null, and only a null result brings in the default sources below; an
        // array that is present but empty is converted, not replaced by the defaults.
        final @Nullable JsonArrayApi sources = json.getJsonArray("sources", false);
        final String appId = json.getString("app_id", "");

        return new InitResponseMetaReferrer(enabled,
                                            sources != null ? ObjectUtil.jsonArrayToStringArray(sources) :
                                            new String[] {"facebook", "instagram"},
                                            appId);
    }

    @NonNull
    @Override
    public String getAppId()
    {
        return appId;
    }

    @NonNull
    @Override
    public String[] getSources()
    {
        return sources;
    }

    @Contract(pure = true)
    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @NonNull
    @Override
    public JsonObjectApi toJson()
    {
        final JsonObjectApi response = JsonObject.build();
        response.setBoolean("enabled", enabled);
        response.setJsonArray("sources", ObjectUtil.stringArrayToJsonArray(sources));
        response.setString("app_id", appId);
        return response;
    }
}
