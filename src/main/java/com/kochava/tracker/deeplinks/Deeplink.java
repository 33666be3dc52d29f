/*
 * Holds a deeplink as a destination string plus the raw JSON it came from, and always writes the
 * resolved destination back into that raw object under "destination". Factory methods cover an
 * empty deeplink, one read from a wrapper JSON with "destination" and "raw" fields, and one built
 * from a raw object with a fallback destination. getRaw hands out a copy, while the public
 * constructor keeps and edits the caller's raw object itself.
 */
package com.kochava.tracker.deeplinks;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;
import org.json.JSONObject;

/**
 * Model used to represent deeplinks.
 *
 */
@AnyThread
public final class Deeplink
        implements DeeplinkApi
{
    @Contract("-> new")
    public static @NonNull DeeplinkApi buildEmpty() {
        return new Deeplink();
    }

    @Contract("_ -> new")
    public static @NonNull DeeplinkApi buildWithJson(@NonNull JsonObjectApi deeplinkJson) {
        final String destination = deeplinkJson.getString("destination", "");
        final JsonObjectApi raw = deeplinkJson.getJsonObject("raw", true);

        // The wrapper's destination is only the fallback; the constructor prefers a "destination"
        // inside raw. Example: wrapper {destination:"a", raw:{destination:"b"}} yields destination
        // "b".
        return new Deeplink(raw, destination);
    }

    @Contract("_, _ -> new")
    public static @NonNull DeeplinkApi build(@Nullable JsonObjectApi raw, @NonNull String _default) {
        if (raw != null) {
            return new Deeplink(raw, _default);
        }
        // A null raw becomes a new empty object, so the result's raw is always at least
        // {destination: _default}.
        return new Deeplink(JsonObject.build(), _default);
    }

    public final String destination;
    public final JsonObjectApi raw;

    /**
     * Builds an empty deeplink.
     */
    private Deeplink() {
        this.destination = "";
        this.raw = JsonObject.build();

        this.raw.setString("destination", "");
    }

    /**
     * Writes the resolved destination into the passed raw object and stores that same object, so
     * the caller sees the change.
     */
    public Deeplink(final JsonObjectApi raw, String _default) {
        this.destination = raw.getString("destination", _default);
        this.raw = raw;

        this.raw.setString("destination", this.destination);

    }

    /**
     * Gets the destination for the deeplink, or the empty string if not found.
     */
    @Override
    @Contract(pure = true)
    public @NonNull String getDestination() {
        return destination;
    }

    /**
     * Gets the raw deeplink content, or an empty json object if not found.
     */
    @Override
    @Contract(pure = true)
    public @NonNull JSONObject getRaw() {
        // Returns a copy so callers cannot alter the stored raw JSON through the returned object.
        return raw.copy().toJSONObject();
    }

    @Override
    public @NonNull JSONObject toJson() {
        final JsonObjectApi result = JsonObject.build();

        result.setString("destination", destination);
        result.setJsonObject("raw", raw);

        return result.toJSONObject();
    }
}
