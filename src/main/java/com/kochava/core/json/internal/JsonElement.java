/*
 * JsonElementApi over one wrapped value: a JsonObjectApi, a JsonArrayApi, a String, a Number, a
 * Boolean or the NULL marker (org.json's null, which JsonObject stores for setNull and tests by
 * identity in isNull).
 */
package com.kochava.core.json.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.util.internal.ObjectUtil;

import org.jetbrains.annotations.Contract;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The held value is final, but a held JsonObjectApi or JsonArrayApi can still change after the
 * element is built. Equality and hashing go through that held value.
 */
@AnyThread
public final class JsonElement
        implements JsonElementApi
{
    /**
     * This is org.json's sentinel object, so this class tests for it by identity (== NULL), never
     * with equals.
     */
    @NonNull
    public static final Object NULL = JSONObject.NULL;

    @NonNull
    public final Object value;

    public JsonElement(@NonNull final Object value) {
        this.value = value;
    }

    @NonNull
    @Contract("_ -> new")
    public static JsonElementApi fromObject(@Nullable final Object object) {
        if (object == null) {
            return fromNull();
        }
        if (object instanceof JsonElementApi) {
            return (JsonElementApi) object;
        }
        return new JsonElement(ObjectUtil.wrapValue(object));
    }

    @NonNull
    @Contract("_ -> new")
    public static JsonElementApi fromJsonObject(@NonNull final JsonObjectApi jsonObject) {
        return new JsonElement(jsonObject);
    }

    @NonNull
    @Contract("_ -> new")
    public static JsonElementApi fromJsonArray(@NonNull final JsonArrayApi jsonArray) {
        return new JsonElement(jsonArray);
    }

    @NonNull
    @Contract("_ -> new")
    public static JsonElementApi fromString(@NonNull final String string) {
        return new JsonElement(string);
    }

    @NonNull
    @Contract("_ -> new")
    public static JsonElementApi fromBoolean(final boolean bool) {
        return new JsonElement(bool);
    }

    @NonNull
    @Contract("_ -> new")
    public static JsonElementApi fromDouble(final double number) {
        return new JsonElement(number);
    }

    @NonNull
    @Contract(" -> new")
    public static JsonElementApi fromNull() {
        return new JsonElement(NULL);
    }

    /**
     * Parses JSON text (an object, an array or a bare value); text that is not JSON is kept as a
     * string.
     */
    @NonNull
    @Contract("_ -> new")
    public static JsonElementApi fromParsedString(@NonNull final String string) {
        try {
            final JSONTokener tokener = new JSONTokener(string);
            final Object parsed = tokener.nextValue();
            // nextClean returning 0 means only whitespace follows the first value. "  42 " parses
            // as a number, while "[1] x" parses "[1]", then sees 'x' and falls back to the plain
            // string.
            if (parsed != null && tokener.nextClean() == 0) {
                return fromObject(parsed);
            }
        } catch (final Exception ignored) {
        }
        return fromString(string);
    }

    @NonNull
    @Override
    public JsonArrayApi asJsonArray() {
        // Passing true means a value of another kind yields an empty array rather than null, which
        // keeps the @NonNull return.
        return ObjectUtil.optJsonArray(value, true);
    }

    @NonNull
    @Override
    public JsonObjectApi asJsonObject() {
        // Same fallback as asJsonArray: a value that is not an object yields an empty object.
        return ObjectUtil.optJsonObject(value, true);
    }

    @NonNull
    @Override
    public Object asObject() {
        return value;
    }

    @Nullable
    @Override
    public String asString() {
        return ObjectUtil.optString(value);
    }

    @Override
    public boolean isJsonArray() {
        return value instanceof JsonArrayApi;
    }

    @Override
    public boolean isJsonObject() {
        return value instanceof JsonObjectApi;
    }

    @Override
    public boolean isNull() {
        return value == NULL;
    }

    @Override
    public boolean isString() {
        return value instanceof String;
    }

    @Override
    public boolean equals(@Nullable final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof JsonElementApi)) {
            return false;
        }
        final Object otherValue = ((JsonElementApi) other).asObject();
        // NULL equals only NULL. Settling that case by identity keeps the sentinel away from
        // ObjectUtil.isEqual.
        if (value == NULL || otherValue == NULL) {
            return value == otherValue;
        }
        return ObjectUtil.isEqual(value, otherValue);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        // Strings are quoted and escaped so the output is JSON text. For example, he said "hi"
        // prints as "he said \"hi\"". Other values use their own toString.
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        return String.valueOf(value);
    }
}
