/*
 * JsonArrayApi over an org.json JSONArray. Values are wrapped on read and unwrapped on write
 * through ObjectUtil, as JsonObject does.
 */
package com.kochava.core.json.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.util.internal.ObjectUtil;

import org.jetbrains.annotations.Contract;
import org.json.JSONArray;

/**
 * Thread safety rests on the instance monitor. Every public method except equals is synchronized,
 * and the private helpers run only from inside those methods, so the contains check in addValue
 * cannot interleave with another add on the same instance.
 */
@AnyThread
public final class JsonArray
        implements JsonArrayApi
{
    /**
     * This is the same object that toJSONArray hands out, so changes made through that reference
     * show up here. The monitor guards only calls made through this class.
     */
    @NonNull
    public final JSONArray json;

    public JsonArray(@NonNull final JSONArray json) {
        this.json = json;
    }

    @NonNull
    @Contract(" -> new")
    public static JsonArrayApi build() {
        return new JsonArray(new JSONArray());
    }

    @NonNull
    @Contract("_ -> new")
    public static JsonArrayApi buildWithJSONArray(@NonNull final JSONArray jsonArray) {
        return new JsonArray(jsonArray);
    }

    /**
     * Text that does not parse gives a new empty array when emptyIfConstructionFails is true, and
     * null otherwise. For example, "[1" yields an empty array or null and never throws.
     */
    @Nullable
    @Contract("_, true -> new")
    public static JsonArrayApi buildWithString(@NonNull final String stringValue, final boolean emptyIfConstructionFails) {
        try {
            return buildWithJSONArray(new JSONArray(stringValue));
        } catch (final Exception ignored) {
            return emptyIfConstructionFails ? build() : null;
        }
    }

    /**
     * For an index past the end, opt returns null, so reads beyond length() fall back to the
     * caller's default instead of throwing.
     */
    @Nullable
    private Object getValue(final int index) {
        final Object value = json.opt(index);
        if (value == null) {
            return null;
        }
        return ObjectUtil.wrapValue(value);
    }

    /**
     * The duplicate check runs on the value before unwrapping, the same form contains compares
     * against. When it finds a match and allowDuplicate is false, nothing is written and false is
     * returned.
     */
    private boolean addValue(@NonNull final Object value, final boolean allowDuplicate) {
        if (!allowDuplicate && contains(value)) {
            return false;
        }
        json.put(ObjectUtil.unwrapValue(value));
        return true;
    }

    @Override
    public synchronized boolean addJsonObject(@NonNull final JsonObjectApi value, final boolean allowDuplicate) {
        return addValue(value, allowDuplicate);
    }

    @Override
    public synchronized boolean addString(@NonNull final String value, final boolean allowDuplicate) {
        return addValue(value, allowDuplicate);
    }

    /**
     * Each slot is re-read and wrapped on every pass, so the cost is linear in the length. When
     * the probe is a JsonElementApi, the slot is first turned into an element, so isEqual compares
     * an element with an element. An empty array returns false.
     */
    @Override
    public synchronized boolean contains(@NonNull final Object value) {
        for (int i = 0; i < json.length(); i++) {
            final Object item = value instanceof JsonElementApi ? JsonElement.fromObject(getValue(i)) : getValue(i);
            if (ObjectUtil.isEqual(value, item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The copy is made by serialising and reparsing. If reparsing fails, buildWithString's true
     * flag returns an empty array, so the result is never null.
     */
    @NonNull
    @Override
    public synchronized JsonArrayApi copy() {
        return buildWithString(json.toString(), true);
    }

    @Override
    public boolean equals(@Nullable final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof JsonArrayApi)) {
            return false;
        }
        final JsonArrayApi otherArray = (JsonArrayApi) other;
        // The other array is read before this one is locked, so two threads comparing a with b
        // and b with a never each hold one lock while waiting for the other.
        final int otherLength = otherArray.length();
        final JSONArray otherJson = otherArray.toJSONArray();
        synchronized (this) {
            // Comparing the lengths first lets the loop index both arrays with the same i. Two
            // empty arrays skip the loop and are equal.
            if (otherLength != length()) {
                return false;
            }
            for (int i = 0; i < json.length(); i++) {
                final Object a = getValue(i);
                // The other side's slot goes through the same null check and wrapValue call that
                // getValue applies to this side, so both values reach isEqual in the same form.
                final Object b = otherJson.opt(i) == null ? null : ObjectUtil.wrapValue(otherJson.opt(i));
                if (a == null ? b != null : !ObjectUtil.isEqual(a, b)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The hash comes from the serialised text, so it changes with every add.
     */
    @Override
    public synchronized int hashCode() {
        return toString().hashCode();
    }

    @Nullable
    @Override
    public synchronized Double getDouble(final int index, @Nullable final Double defaultValue) {
        return ObjectUtil.optDouble(getValue(index), defaultValue);
    }

    @Nullable
    @Override
    public synchronized JsonObjectApi getJsonObject(final int index, final boolean emptyIfOptFails) {
        return ObjectUtil.optJsonObject(getValue(index), emptyIfOptFails);
    }

    @Nullable
    @Override
    public synchronized String getString(final int index, @Nullable final String defaultValue) {
        return ObjectUtil.optString(getValue(index), defaultValue);
    }

    @Override
    public synchronized int length() {
        return json.length();
    }

    @NonNull
    @Override
    public synchronized String prettyPrint() {
        try {
            // Uses a two-space indent, and the replace turns each escaped \/ back into /. If
            // serialisation fails, the result is "[]".
            return json.toString(2).replace("\\/", "/");
        } catch (final Exception ignored) {
            return "[]";
        }
    }

    @NonNull
    @Override
    public synchronized JSONArray toJSONArray() {
        // Returns the live backing array, not a copy.
        return json;
    }

    @NonNull
    @Override
    public synchronized JsonElementApi toJsonElement() {
        return JsonElement.fromJsonArray(this);
    }

    @NonNull
    @Override
    public synchronized String toString() {
        return json.toString();
    }
}
