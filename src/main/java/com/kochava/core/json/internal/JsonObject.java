/*
 * Wraps one org.json JSONObject with typed getters and setters that never throw, plus comparison,
 * diff and merge helpers; every public method locks on the wrapper. Reads go through getValue,
 * which passes raw values to ObjectUtil.wrapValue, and writes go through putValue, which stores
 * ObjectUtil.unwrapValue of the argument and turns any exception into a false return. Comparison,
 * diff, subset and merge all iterate one object's keys and test each value with contains, so they
 * share one equality rule, ObjectUtil.isEqual. Instances come from the static build methods, which
 * turn unparseable strings into an empty object or null instead of throwing.
 */
package com.kochava.core.json.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.util.internal.ObjectUtil;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Contract;
import org.json.JSONObject;

@AnyThread
@Instrumented
public final class JsonObject
        implements JsonObjectApi
{
    /**
     * The single backing object that every method reads and mutates; it is public, so writes made
     * straight to it are not under this wrapper's lock.
     */
    @NonNull
    public final JSONObject json;

    /**
     * Wraps the given object without copying it, so the caller and this wrapper share later
     * changes.
     */
    public JsonObject(@NonNull final JSONObject json) {
        this.json = json;
    }

    /**
     * Builds an empty {@link JsonObjectApi}.
     *
     * @return Instance of a {@link JsonObjectApi}.
     */
    @NonNull
    @Contract(" -> new")
    public static JsonObjectApi build() {
        return new JsonObject(new JSONObject());
    }

    /**
     * Builds a {@link JsonObjectApi} using a value from {@link JSONObject}.
     *
     * @param jsonObject The value to build the object from.
     * @return Instance of a {@link JsonObjectApi}.
     */
    @NonNull
    @Contract("_ -> new")
    public static JsonObjectApi buildWithJSONObject(@NonNull final JSONObject jsonObject) {
        return new JsonObject(jsonObject);
    }

    /**
     * Builds a {@link JsonObjectApi} using a value from a string. Fails silently and returns a valid JsonObject.
     *
     * @param stringValue The value to build the object from.
     * @return Instance of a {@link JsonObjectApi}.
     */
    @NonNull
    @Contract("_ -> new")
    public static JsonObjectApi buildWithString(@NonNull final String stringValue) {
        // Passes true, so a string that fails to parse gives an empty object and this overload
        // never returns null.
        return buildWithString(stringValue, true);
    }

    // Returns the wrapped value stored under the key, or null if there is none.
    @Nullable
    public final Object getValue(@NonNull final String key) {
        // opt gives null for a missing key, which is the only way this method returns null.
        final Object value = json.opt(key);
        if (value == null)
        {
            return null;
        }

        return ObjectUtil.wrapValue(value);
    }

    // Stores the unwrapped form of the value under the key.
    public final synchronized boolean putValue(@NonNull final String key, @NonNull final Object value) {
        // Any exception from unwrapping or from JSONObject.put is swallowed, so callers see only
        // false and the previous value under the key stays as it was.
        try {
            json.put(key, ObjectUtil.unwrapValue(value));
        } catch (final Exception ignored) {
            return false;
        }

        return true;
    }

    @Override
    @Contract(pure = true)
    public synchronized boolean contains(@NonNull final String key, @NonNull final Object value) {
        final Object cmpValue;
        // The stored value is wrapped only when the argument is an element, so both sides of
        // isEqual have the same kind; comparing an element with a raw stored value would not
        // match.
        if (value instanceof JsonElementApi) {
            // If the param is a JsonElement, wrap the comparison to a JsonElement.
            cmpValue = JsonElement.fromObject(getValue(key));
        } else {
            // Otherwise use the base Object value for the direct comparison.
            cmpValue = getValue(key);
        }

        return ObjectUtil.isEqual(value, cmpValue);
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public synchronized JsonObjectApi copy() {
        // Serializing and reparsing gives a copy that shares no nested objects with this one; if
        // reparsing fails, the one-argument buildWithString gives an empty object instead of
        // throwing.
        return buildWithString(JSONObjectInstrumentation.toString(json));
    }

    @Contract(pure = true, value = "null -> false")
    @Override
    public boolean equals(@Nullable final Object other) {
        // Easy checks
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        final JsonObject otherJsonObject = (JsonObject) other;

        // Equal lengths plus every key of this object matching in the other means the other has no
        // extra keys, so one pass over this object's keys is enough.
        if (this.length() != otherJsonObject.length()) {
            return false;
        }

        if (this.length() == 0) {
            // Both are empty.
            return true;
        }

        for (final String key : keys())
        {
            final Object value;
            synchronized (this) {
                value = getValue(key);
            }

            // Each check calls the other object's synchronized contains while this wrapper is not
            // locked, so the two locks are never held together.
            if (value == null || !otherJsonObject.contains(key, value)) {
                return false;
            }
        }

        return true;
    }

    @Contract(pure = true, value = "_,!null -> !null")
    @Override
    @Nullable
    public synchronized Boolean getBoolean(@NonNull final String key, @Nullable final Boolean defaultValue) {
        return ObjectUtil.optBoolean(getValue(key), defaultValue);
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public synchronized JsonObjectApi getDiff(@NonNull final JsonObjectApi oldObject) {
        // Collects every entry of oldObject whose key is missing here or holds a different value,
        // keeping the old value; keys that exist only in this object are not reported. Example:
        // old {a:1,b:2}, this {a:1,b:3,c:4} gives {b:2}.
        final JsonObject diffObject = new JsonObject(new JSONObject());

        final JsonObject oldJsonObject = new JsonObject(oldObject.toJSONObject());
        for (final Iterator<String> iterator = oldJsonObject.json.keys(); iterator.hasNext(); )
        {
            final String key = iterator.next();
            final Object oldValue = oldJsonObject.getValue(key);

            if (oldValue == null || contains(key, oldValue)) {
                // These match, do nothing.
            } else {
                diffObject.putValue(key, oldValue);
            }
        }
        return diffObject;
    }

    @Contract(pure = true, value = "_,!null -> !null")
    @Override
    @Nullable
    public synchronized Double getDouble(@NonNull final String key, @Nullable final Double defaultValue) {
        return ObjectUtil.optDouble(getValue(key), defaultValue);
    }

    @Nullable
    @Contract(pure = true, value = "_,!null -> !null")
    @Override
    public synchronized Float getFloat(@NonNull final String key, @Nullable final Float defaultValue) {
        return ObjectUtil.optFloat(getValue(key), defaultValue);
    }

    @Contract(pure = true, value = "_,!null -> !null")
    @Override
    @Nullable
    public synchronized Integer getInt(@NonNull final String key, @Nullable final Integer defaultValue) {
        return ObjectUtil.optInt(getValue(key), defaultValue);
    }

    @Nullable
    @Contract(pure = true, value = "_,!null -> !null")
    @Override
    public synchronized JsonArrayApi getJsonArray(@NonNull final String key, @Nullable final JsonArrayApi defaultValue) {
        return ObjectUtil.optJsonArray(getValue(key), defaultValue);
    }

    @Nullable
    @Contract(pure = true, value = "_,true -> !null")
    @Override
    public synchronized JsonArrayApi getJsonArray(@NonNull final String key, final boolean emptyIfOptFails) {
        return ObjectUtil.optJsonArray(getValue(key), emptyIfOptFails);
    }

    @Override
    @Nullable
    @Contract(pure = true, value = "_,true -> !null")
    public synchronized JsonElementApi getJsonElement(@NonNull final String key, final boolean emptyIfOptFails) {
        final Object topValue = getValue(key);
        // When the key is absent and emptyIfOptFails is true, null goes to JsonElement.fromObject,
        // which the contract requires to produce a non-null element.
        if (topValue == null && !emptyIfOptFails) {
            return null;
        } else {
            return JsonElement.fromObject(topValue);
        }
    }

    @Nullable
    @Contract(pure = true, value = "_,!null -> !null")
    @Override
    public synchronized JsonObjectApi getJsonObject(@NonNull final String key, @Nullable final JsonObjectApi defaultValue) {
        return ObjectUtil.optJsonObject(getValue(key), defaultValue);
    }

    @Nullable
    @Contract(pure = true, value = "_,true -> !null")
    @Override
    public synchronized JsonObjectApi getJsonObject(@NonNull final String key, final boolean emptyIfOptFails) {
        return ObjectUtil.optJsonObject(getValue(key), emptyIfOptFails);
    }

    @Contract(pure = true, value = "_,!null -> !null")
    @Override
    @Nullable
    public synchronized Long getLong(@NonNull final String key, @Nullable final Long defaultValue) {
        return ObjectUtil.optLong(getValue(key), defaultValue);
    }

    @Override
    @Nullable
    @Contract(pure = true, value = "_,!null -> !null")
    public synchronized String getString(@NonNull final String key, @Nullable final String defaultValue) {
        return ObjectUtil.optString(getValue(key), defaultValue);
    }

    @Contract(pure = true)
    @Override
    public synchronized boolean has(@NonNull final String key) {
        return json.has(key);
    }

    @Contract(pure = true)
    @Override
    public synchronized int hashCode() {
        // Sums the hashes of the key names, so insertion order does not change the hash and
        // objects that are equal give the same hash.
        int hash = 0;
        for (final Iterator<String> iterator = json.keys(); iterator.hasNext(); )
        {
            hash += iterator.next().hashCode();
        }

        return hash;
    }

    @Contract(pure = true)
    @Override
    public synchronized boolean isNull(@NonNull final String key) {
        final Object topValue = getValue(key);
        // Covers both a missing key and a key stored through setNull, which writes the
        // JsonElement.NULL marker; the test is by identity, not equals.
        return topValue == null || topValue == JsonElement.NULL;
    }

    @Contract(pure = true)
    @Override
    public synchronized boolean isSubset(@NonNull final JsonObjectApi superset) {
        // Returns true when every entry of the argument is also held here with an equal value, so
        // the argument's keys must be a subset of this object's keys; an empty argument always
        // gives true.
        final JsonObject supersetJsonObject = new JsonObject(superset.toJSONObject());

        for (final Iterator<String> iterator = supersetJsonObject.json.keys(); iterator.hasNext(); )
        {
            final String key = iterator.next();
            final Object supersetValue = supersetJsonObject.getValue(key);

            if (supersetValue == null || !contains(key, supersetValue)) {
                // This does not match the superset.
                return false;
            }
        }

        return true;
    }

    @Override
    public synchronized void join(@NonNull final JsonObjectApi superset) {
        // Copies each entry of the argument over this object, replacing values under keys both
        // share; keys only this object has are kept. A failed putValue is ignored.
        final JsonObject supersetJsonObject = new JsonObject(superset.toJSONObject());

        for (final Iterator<String> iterator = supersetJsonObject.json.keys(); iterator.hasNext(); )
        {
            final String key = iterator.next();
            final Object supersetValue = supersetJsonObject.getValue(key);

            if (supersetValue == null) {
                // This should never happen, but if it does just skip.
                continue;
            }

            putValue(key, supersetValue);
        }
    }

    @Override
    public synchronized void joinRecursive(@NonNull final JsonObjectApi superset) {
        final JsonObject supersetJsonObject = new JsonObject(superset.toJSONObject());

        for (final Iterator<String> iterator = supersetJsonObject.json.keys(); iterator.hasNext(); )
        {
            final String key = iterator.next();
            final Object supersetValue = supersetJsonObject.getValue(key);

            if (supersetValue == null) {
                // This should never happen, but if it does just skip.
                continue;
            }

            // Is this in both, AND the values are both objects.
            if (supersetValue instanceof JsonObjectApi) {
                // Passing false makes getJsonObject return null when this object has no object
                // under the key, so the argument's object is then stored whole.
                final JsonObjectApi thisObject = getJsonObject(key, false);
                if (thisObject != null) {
                    // We should combine.
                    thisObject.joinRecursive((JsonObjectApi) supersetValue);
                    continue;
                } else {
                    // We don't have this object, just treat it as a replacement below.
                }
            }

            putValue(key, supersetValue);
        }
    }

    @NonNull
    @Contract(pure = true)
    @Override
    public synchronized List<String> keys() {
        // Returns a new list, so adding or removing keys afterwards does not change it and callers
        // may change it freely.
        final List<String> list = new ArrayList<>();
        for (final Iterator<String> iterator = json.keys(); iterator.hasNext(); )
        {
            final String key = iterator.next();
            list.add(key);
        }

        return list;
    }

    @Contract(pure = true)
    @Override
    public synchronized int length() {
        return json.length();
    }

    @NonNull
    @Contract(pure = true)
    @Override
    public synchronized String prettyPrint() { // with 2 indent spaces
        try {
            // Indents by two spaces and turns escaped slashes back into plain ones; any exception
            // from serialization gives "{}".
            return JSONObjectInstrumentation.toString(json, 2).replace("\\/","/");
        } catch (final Exception ignored) {
            return "{}";
        }
    }

    @Override
    public synchronized boolean remove(@NonNull final String key) {
        // JSONObject.remove returns the previous value, so false means the key was absent.
        return json.remove(key) != null;
    }

    @Override
    public synchronized void removeAll() {
        // Each key is removed through the iterator itself rather than json.remove, so the key set
        // is not changed from outside while the loop walks it.
        for (final Iterator<String> iterator = json.keys(); iterator.hasNext(); )
        {
            iterator.next();
            iterator.remove();
        }
    }

    @Override
    public synchronized boolean setBoolean(@NonNull final String key, final boolean value) {
        return putValue(key, value);
    }

    @Override
    public synchronized boolean setDouble(@NonNull final String key, final double value) {
        return putValue(key, value);
    }

    @Override
    public synchronized boolean setFloat(@NonNull final String key, final float value) {
        return putValue(key, value);
    }

    @Override
    public synchronized boolean setInt(@NonNull final String key, final int value) {
        return putValue(key, value);
    }

    @Override
    public synchronized boolean setJsonArray(@NonNull final String key, @NonNull final JsonArrayApi value) {
        return putValue(key, value);
    }

    @Override
    public synchronized boolean setJsonElement(@NonNull final String key, @NonNull final JsonElementApi value) {
        // Stores the element's asObject form rather than the element itself, so putValue unwraps a
        // raw value.
        return putValue(key, value.asObject());
    }

    @Override
    public synchronized boolean setJsonObject(@NonNull final String key, @NonNull final JsonObjectApi value) {
        return putValue(key, value);
    }

    @Override
    public synchronized boolean setLong(@NonNull final String key, final long value) {
        return putValue(key, value);
    }

    @Override
    public synchronized boolean setNull(@NonNull final String key) {
        // Stores the JsonElement.NULL marker through putValue; isNull recognizes it later.
        return putValue(key, JsonElement.NULL);
    }

    @Override
    public synchronized boolean setString(@NonNull final String key, @NonNull final String value) {
        return putValue(key, value);
    }

    @NonNull
    @Contract(pure = true)
    @Override
    public synchronized JSONObject toJSONObject() {
        // Returns the backing object itself, not a copy; getDiff, isSubset and the join methods
        // wrap another object's result this way, reading it in place.
        return json;
    }

    @NonNull
    @Override
    public synchronized JsonElementApi toJsonElement() {
        return JsonElement.fromJsonObject(this);
    }

    @Contract(pure = true)
    @NonNull
    @Override
    public synchronized String toString() {
        final String out = JSONObjectInstrumentation.toString(json);
        // Falls back to "{}" so the method never returns null, as its NonNull annotation promises.
        if (out == null) {
            return "{}";
        }

        return out;
    }

    @Nullable
    @Contract("_, true -> new")
    public static JsonObjectApi buildWithString(@NonNull final String stringValue, final boolean emptyIfConstructionFails) {
        final JSONObject jsonObject;
        try {
            // Parse errors are caught below, so malformed text never throws to the caller.
            // Example: "not json" gives an empty object when emptyIfConstructionFails is true and
            // null when it is false.
            jsonObject = new JSONObject(stringValue);
        } catch (final Exception ignored) {
            // Fail silently.
            if (emptyIfConstructionFails)
            {
                return build();
            }

            return null;
        }

        return buildWithJSONObject(jsonObject);
    }
}
