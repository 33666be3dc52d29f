/*
 * Static helpers that turn loosely typed values such as Bundles, org.json containers, strings,
 * boxed numbers and URIs into specific types, and back again. The single-argument opt methods do
 * the real conversion and return null when the input is null, of an unsupported type or fails to
 * parse. Their overloads call them and then fall back to a default value, or for JSON containers
 * build a new empty instance. wrapValue and unwrapValue move values between org.json containers
 * and the library's own Json wrappers. Blank-string tests go through TextUtil.isNullOrBlank, and
 * no method keeps any state between calls.
 */
package com.kochava.core.util.internal;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.json.internal.JsonElementApi;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Contract;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Utility class for performing object manipulation.
 */
@SuppressWarnings("ConstantConditions")
@AnyThread
public final class ObjectUtil
{
    /**
     * Converts a Bundle to a Map, converting nested Bundles into Maps as well.
     *
     * @param bundle A bundle object.
     * @return A map of objects.
     */
    @NonNull
    public static Map<String, Object> bundleToMap(@NonNull final Bundle bundle)
    {
        // Nested Bundles are converted by recursion at the put below, so each level becomes its
        // own Map. Every other value, including arrays or lists that hold Bundles, is stored
        // unchanged. The result is a HashMap, so the Bundle's key order is not kept.
        final Map<String, Object> map = new HashMap<>();
        for (final String key : bundle.keySet()) {
            final Object value = bundle.get(key);
            if (value instanceof Bundle) {
                map.put(key, bundleToMap((Bundle)value));
            } else {
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Converts the provided double list into a double[]
     *
     * @param list List of doubles.
     * @return array of doubles.
     */
    @NonNull
    public static double[] doubleListToArray(@NonNull final List<Double> list)
    {
        final double[] array = new double[list.size()];
        for (int i = 0; i < array.length; ++i) {
            final Double value = list.get(i);
            // A null list entry becomes 0.0 instead of failing on unboxing, so the array always
            // has the list's length. For example, [1.5, null, 2.0] becomes {1.5, 0.0, 2.0}.
            array[i] = value != null ? value : 0;
        }
        return array;
    }

    /**
     * Returns non null String from a String tree if possible.
     *
     * @param a first String in order to select.
     * @param b second String in order to select.
     * @param rest rest of String in order to select.
     * @return a, b, or rest; if all null returns null
     */
    @Contract("!null, _, _ -> param1; _, !null, _ -> param2")
    @Nullable
    public static String getFirstNotNull(@Nullable final String a, @Nullable final String b, @Nullable final String... rest)
    {
        // Candidates are checked in argument order and only null is skipped, so an empty string
        // still counts. For example, ("", null, "x") returns "", while getFirstNotNullOrBlank
        // returns "x" for the same input. A null varargs array is allowed and treated as having no
        // further candidates.
        if (a != null) {
            return a;
        }
        if (b != null) {
            return b;
        }
        if (rest != null) {
            for (final String z : rest) {
                if (z != null) { return z; }
            }
        }
        return null;
    }

    /**
     * Returns non null, non blank String from a String tree if possible.
     *
     * @param a first String in order to select.
     * @param b second String in order to select.
     * @param rest rest of String in order to select.
     * @return a, b, or rest; if all null returns null
     */
    @Nullable
    public static String getFirstNotNullOrBlank(@Nullable final String a, @Nullable final String b, @Nullable final String... rest)
    {
        // Uses the same order as getFirstNotNull but skips whitespace-only strings. For example,
        // ("  ", null, "id") returns "id", and when every candidate is null or blank the result is
        // null.
        if (!TextUtil.isNullOrBlank(a)) {
            return a;
        }
        if (!TextUtil.isNullOrBlank(b)) {
            return b;
        }
        if (rest != null) {
            for (final String z : rest) {
                if (!TextUtil.isNullOrBlank(z)) { return z; }
            }
        }
        return null;
    }

    /**
     * Performs null checking and typical equality comparisons.
     *
     * @param a the first object.
     * @param b the second object.
     * @return true if equal, false if unequal.
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    @Contract(pure = true, value = "null, _ -> false; _ , null -> false")
    public static boolean isEqual(@Nullable final Object a, @Nullable final Object b)
    {
        // A null first argument always gives false, even when b is also null, so isEqual(null,
        // null) is false. A null b with a non-null a matches none of the type checks below and
        // also ends as false.
        if (a == null) {
            return false;
        }

        // The identity check comes first, so the same instance is equal to itself whatever its
        // type, including Float and Double NaN, which fail the tolerance tests below.
        if (a == b) {
            // Direct reference match.
            return true;
        }

        // Pairs of the same exact type are checked before the Number catch-all, so two Integers or
        // two Longs use exact equals and not the approximate double comparison.
        if (a instanceof String && b instanceof String) {
            return a.equals(b);
        }

        if (a instanceof Boolean && b instanceof Boolean) {
            return a.equals(b);
        }

        if (a instanceof Integer && b instanceof Integer) {
            return a.equals(b);
        }

        if (a instanceof Long && b instanceof Long) {
            return a.equals(b);
        }

        // Compare float to a low precision to account for rounding error.
        if (a instanceof Float && b instanceof Float) {
            // The difference is computed in float and compared against 0.0001. For example, 0.1f
            // and 0.10005f count as equal, while 0.1f and 0.1002f do not.
            return Math.abs(((Float) a) - ((Float) b)) < 0.0001;
        }

        // Compare double to a higher precision to account for rounding error.
        if (a instanceof Double && b instanceof Double) {
            // For two Doubles the tolerance is 0.000001. For example, 1.0 and 1.0000005 are equal,
            // while 1.0 and 1.00001 are not.
            return Math.abs(((Double)a) - ((Double)b)) < 0.000001;
        }

        // All three JSON pairings are left to the implementations' own equals. They come before
        // the Number check so that JSON wrappers are never compared numerically.
        if (a instanceof JsonObjectApi && b instanceof JsonObjectApi) {
            return a.equals(b);
        }

        if (a instanceof JsonArrayApi && b instanceof JsonArrayApi) {
            return a.equals(b);
        }

        if (a instanceof JsonElementApi && b instanceof JsonElementApi) {
            return a.equals(b);
        }

        // Cover any remaining Number datatype comparisons. A case of this would be long vs int.
        if (a instanceof Number && b instanceof Number) {
            // This allows different numeric types to be returned as a match.
            return Math.abs(((Number)a).doubleValue() - ((Number)b).doubleValue()) < 0.0001;
        }

        // Values of different kinds are never converted to match each other, so "5" and Integer 5,
        // or "true" and Boolean.TRUE, are unequal.
        return false;
    }

    /**
     * Tests a URI to see if it is not null and is valid (not an EMPTY instance)
     *
     * @param uri the uri to check.
     * @return true if valid false if invalid
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    @Contract(pure = true, value = "null -> false")
    public static boolean isUriValid(@Nullable final Uri uri)
    {
        // Both null and the shared EMPTY instance count as invalid; any other Uri passes, because
        // no scheme or host is checked.
        return uri != null && !Uri.EMPTY.equals(uri);
    }

    /**
     * Converts a json array of strings into a String array.
     * Any null strings or invalid entries are excluded from the resulting array.
     *
     * @param jsonArray the json array.
     * @return not null string array.
     */
    @NonNull
    public static String[] jsonArrayToStringArray(@NonNull final JsonArrayApi jsonArray)
    {
        // Each element is read with a null fallback, and null results are skipped. The returned
        // array can therefore be shorter than the JSON array, and its indexes may not match the
        // source positions.
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            final String value = jsonArray.getString(i, null);
            if (value != null) {
                list.add(value);
            }
        }
        // Passing a zero-length array lets toArray allocate one of the right size. An empty JSON
        // array yields an empty String array, never null.
        return list.toArray(new String[0]);
    }

    /**
     * Converts a json array of Uri strings into a Uri array.
     * Any null or invalid entries are excluded from the resulting array.
     *
     * @param jsonArray the json array.
     * @return not null Uri array.
     */
    @NonNull
    public static Uri[] jsonArrayToUriArray(@SuppressWarnings("SameParameterValue") @NonNull final JsonArrayApi jsonArray)
    {
        final List<Uri> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            // Each string goes through optUri, which only rejects non-strings or a parse that
            // throws. Uri.parse does not check the syntax, so most non-null strings produce a Uri
            // here.
            final Uri value = optUri(jsonArray.getString(i, null));
            if (value != null) {
                list.add(value);
            }
        }
        // As with the string version, the result is never null and may be shorter than the input.
        return list.toArray(new Uri[0]);
    }

    /**
     * Converts the provided String array into a JsonArray.
     * Any null strings are excluded from the resulting JsonArray.
     *
     * @param stringArray the string array.
     * @return not null JsonArrayApi.
     */
    @NonNull
    public static JsonArrayApi stringArrayToJsonArray(@NonNull final String[] stringArray)
    {
        // Null entries are skipped, so the JSON array's length equals the number of non-null
        // strings. For example, {"a", null, "b"} gives a two-element array.
        final JsonArrayApi jsonArray = JsonArray.build();
        for (final String value : stringArray) {
            if (value != null) {
                jsonArray.addString(value, true);
            }
        }
        return jsonArray;
    }

    /**
     * Gets a synchronized clone of the list.
     *
     * @param list the list to synchronized clone.
     * @return a new list.
     * @param <T> type of list.
     */
    @NonNull
    @Contract("_ -> new")
    public static <T> List<T> synchronizedListCopy(@NonNull final List<T> list)
    {
        // Locking on the list itself uses the same monitor that Collections.synchronizedList
        // wrappers use. The copy is therefore consistent against writers that hold that monitor.
        // The copy is shallow, so both lists share their elements.
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /**
     * Gets a clone of the list, synchronized on the given lock.
     *
     * @param list the list to clone.
     * @param lock the object to synchronize on.
     * @return a new list.
     * @param <T> type of list.
     */
    @NonNull
    @Contract("_, _ -> new")
    public static <T> List<T> synchronizedListCopy(@NonNull final List<T> list, @NonNull final Object lock)
    {
        // The copy is consistent only if every writer to the list synchronizes on this same lock
        // object.
        synchronized (lock) {
            return new ArrayList<>(list);
        }
    }

    /**
     * Currently only supports String to String checks.
     *
     * @param value string to check.
     * @param defaultValue string to grab replacement value.
     * @return either the input string or the replacement string.
     */
    @Nullable
    public static String takeIfNotNullOrBlank(@Nullable final String value, @Nullable final String defaultValue)
    {
        // The default is returned whenever value is null or whitespace-only, and the default
        // itself is not checked, so it may be null or blank. For example, ("  ", "n/a") gives
        // "n/a".
        return !TextUtil.isNullOrBlank(value) ? value : defaultValue;
    }

    /**
     * Unwraps only JSON containers, otherwise the object maintains its original state.
     *
     * @param value object to be unwrapped.
     * @return not null object, potentially the same method input.
     */
    @NonNull
    public static Object unwrapValue(@NonNull final Object value)
    {
        // This is the reverse of wrapValue: library wrappers become org.json containers, and any
        // other value, including an org.json container, is returned as is.
        if (value instanceof JsonObjectApi) {
            return ((JsonObjectApi)value).toJSONObject();
        }

        if (value instanceof JsonArrayApi) {
            return ((JsonArrayApi)value).toJSONArray();
        }

        return value;
    }

    /**
     * Converts the provided Uri array into a JsonArray.
     * Any null Uris are excluded from the resulting JsonArray.
     *
     * @param uriArray the Uri array.
     * @return not null JsonArrayApi.
     */
    @NonNull
    public static JsonArrayApi uriArrayToJsonArray(@SuppressWarnings("SameParameterValue") @NonNull final Uri[] uriArray)
    {
        final JsonArrayApi jsonArray = JsonArray.build();
        for (final Uri value : uriArray) {
            if (value != null) {
                // Each Uri is stored as its toString form, which jsonArrayToUriArray can read back
                // through optUri.
                jsonArray.addString(value.toString(), true);
            }
        }
        return jsonArray;
    }

    /**
     * Wraps only JSON containers, otherwise the object maintains its original state.
     *
     * @param value object to be wrapped.
     * @return not null object, potentially the same method input.
     */
    @NonNull
    public static Object wrapValue(@NonNull final Object value)
    {
        // Only org.json containers are wrapped. A value that is already a library wrapper, or a
        // plain value, comes back as the same instance.
        if (value instanceof JSONObject) {
            return JsonObject.buildWithJSONObject((JSONObject)value);
        }

        if (value instanceof JSONArray) {
            return JsonArray.buildWithJSONArray((JSONArray)value);
        }

        return value;
    }

    /**
     * Optionally interprets the object as a {@link Boolean}.
     * <p>Implicit type conversion is supported. For example, strings will be parsed, and numeric values interpreted as boolean.</p>
     *
     * @param value The object.
     * @return A nullable boolean.
     * <p>Null if value is null or is a not supported type.</p>
     */
    @Nullable
    @Contract(pure = true, value = "null -> null")
    public static Boolean optBoolean(@Nullable final Object value)
    {
        // A Boolean is returned directly. Strings are matched without regard to case against
        // "true", "1", "false" and "0", so "TRUE" gives true and "0" gives false. Strings such as
        // "yes" or " 1" match nothing and, not being Numbers, end as null.
        if (value instanceof Boolean) {
            return (Boolean)value;
        }

        if (value instanceof String) {
            if (Boolean.toString(true).equalsIgnoreCase((String)value) || Integer.toString(1).equalsIgnoreCase((String)value)) {
                return true;
            }
            if (Boolean.toString(false).equalsIgnoreCase((String)value) || Integer.toString(0).equalsIgnoreCase((String)value)) {
                return false;
            }
        }

        if (value instanceof Number) {
            // Numbers are cut to int before comparing, so 1.9 counts as 1 and gives true, 0.5
            // counts as 0 and gives false, and 2 gives null.
            if (1 == ((Number)value).intValue()) {
                return true;
            }
            if (0 == ((Number)value).intValue()) {
                return false;
            }
        }

        return null;
    }

    /**
     * Optionally interprets the object as a {@link Boolean}, with a default value.
     * <p>Implicit type conversion is supported. See {@link #optBoolean(Object)}</p>
     *
     * @param value        The object.
     * @param defaultValue The default value, not null.
     * @return A not null boolean.
     * <p>Returns {@code defaultValue} if value evaluates to null.</p>
     */
    @Nullable
    @Contract(pure = true, value = "_,!null -> !null")
    public static Boolean optBoolean(@Nullable final Object value, @Nullable final Boolean defaultValue)
    {
        // The default is used only when conversion fails. A convertible value wins even over a
        // non-null default, so ("0", true) returns false.
        final Boolean valueBoolean = optBoolean(value);
        return valueBoolean != null ? valueBoolean : defaultValue;
    }

    /**
     * Optionally interprets the object as a {@link Double}.
     * <p>Implicit type conversion is supported. See {@link #optFloat(Object)}.</p>
     *
     * @param value        The object.
     * @return A nullable double.
     * <p>Null if value is null or is a not supported type.</p>
     */
    @Nullable
    @Contract(pure = true, value = "null -> null")
    public static Double optDouble(@Nullable final Object value)
    {
        // Any other Number is widened with doubleValue. Strings go to Double.parseDouble, which
        // trims whitespace and accepts forms such as "1e3", "NaN" and "Infinity". A parse failure
        // is swallowed and gives null.
        if (value instanceof Double) {
            return (Double)value;
        }

        if (value instanceof Number) {
            return ((Number)value).doubleValue();
        }

        if (value instanceof String) {
            try {
                return Double.parseDouble((String)value);
            } catch (final Throwable ignored) {
            }
        }

        return null;
    }

    /**
     * Optionally interprets the object as a {@link Double}, with a default value.
     * <p>See {@link #optDouble(Object)}.</p>
     *
     * @param value        The object.
     * @param defaultValue The default value, not null.
     * @return A not null double.
     * <p>Returns {@code defaultValue} if {@code optDouble} returns null.</p>
     */
    @Nullable
    @Contract(pure = true, value = "_,!null -> !null")
    public static Double optDouble(@Nullable final Object value, final Double defaultValue)
    {
        final Double valueDouble = optDouble(value);
        // Falls back to defaultValue only when optDouble yields null, so a parsed NaN is returned
        // rather than the default.
        return valueDouble != null ? valueDouble : defaultValue;
    }

    /**
     * Optionally interprets the object as a {@link Float}.
     * <p>Implicit type conversion is supported. For example, double values will be cast to float.</p>
     *
     * @param value        The object.
     * @return A nullable float.
     * <p>Null if value is null or is a not supported type.</p>
     */
    @Nullable
    @Contract(pure = true, value = "null -> null")
    public static Float optFloat(@Nullable final Object value)
    {
        // Non-Float numbers are narrowed with floatValue and lose precision. For example, Double
        // 1e40 becomes Float Infinity, and Long 16777217 becomes 16777216.0f.
        if (value instanceof Float) {
            return (Float)value;
        }

        if (value instanceof Number) {
            return ((Number)value).floatValue();
        }

        if (value instanceof String) {
            try {
                return Float.parseFloat((String)value);
            } catch (final Throwable ignored) {
            }
        }

        return null;
    }

    /**
     * Optionally interprets the object as a {@link Float}, with a default value.
     * <p>See {@link #optFloat(Object)}.</p>
     *
     * @param value        The object.
     * @param defaultValue The default value, not null.
     * @return A not null float.
     * <p>Returns {@code defaultValue} if {@code optFloat} returns null.</p>
     */
    @Nullable
    @Contract(pure = true, value = "_,!null -> !null")
    public static Float optFloat(@Nullable final Object value, final Float defaultValue)
    {
        final Float valueFloat = optFloat(value);
        // Falls back to defaultValue only when optFloat yields null.
        return valueFloat != null ? valueFloat : defaultValue;
    }

    /**
     * Optionally interprets the object as an {@link Integer}.
     * <p>Implicit type conversion is supported. For example, strings will be parsed.</p>
     *
     * @param value        The object.
     * @return A nullable int.
     * <p>Null if value is null or is a not supported type.</p>
     */
    @Nullable
    @Contract(pure = true, value = "null -> null")
    public static Integer optInt(@Nullable final Object value)
    {
        // Any Number is narrowed with intValue, so Double 3.7 gives 3. Strings must be plain
        // integers for Integer.parseInt, which does not trim, so "3.7" and " 5" both give null.
        if (value instanceof Number) {
            return ((Number)value).intValue();
        }

        if (value instanceof String) {
            try {
                return Integer.parseInt((String)value);
            } catch (final Throwable ignored) {
            }
        }

        return null;
    }

    /**
     * Optionally interprets the object as an {@link Integer}, with a default value.
     * <p>See {@link #optInt(Object)}.</p>
     *
     * @param value        The object.
     * @param defaultValue The default value, not null.
     * @return A not null int.
     * <p>Returns {@code defaultValue} if {@code optInt} returns null.</p>
     */
    @Nullable
    @Contract(pure = true, value = "_,!null -> !null")
    public static Integer optInt(@Nullable final Object value, @Nullable final Integer defaultValue)
    {
        final Integer valueInteger = optInt(value);
        // Falls back to defaultValue only when optInt yields null.
        return valueInteger != null ? valueInteger : defaultValue;
    }

    /**
     * Optionally interprets the object as a {@link JsonArrayApi}.
     * <p>Implicit type conversion is not supported. The object must one of:</p>
     * <ul>
     *   <li>{@link JsonArrayApi}</li>
     *   <li>{@link JSONArray}</li>
     *   <li>{@link Collection}</li>
     *   <li>{@link String}</li>
     *   <li>{@link Object[]}</li>
     * </ul>
     * <ul>
     *   <li>Collection and JSONArray constructors are also used if available to attempt to produce an array.</li>
     *   <li>String parsing is also supported.</li>
     * </ul>
     *
     * @param value        The object.
     * @return A nullable {@link JsonArrayApi}.
     * <p>Null if value is null or is a not supported type.</p>
     */
    @Nullable
    @Contract(pure = true, value = "null -> null")
    public static JsonArrayApi optJsonArray(@Nullable final Object value)
    {
        // Conversion order matters. An existing JsonArrayApi is returned as the same instance, an
        // org.json array is wrapped, and then, inside the try, a Collection, a JSON text string or
        // any Java array is converted. Any exception in those steps, such as invalid JSON text,
        // gives null.
        if (value == null) {
            return null;
        }

        if (value instanceof JsonArrayApi) {
            return (JsonArrayApi)value;
        }

        if (value instanceof JSONArray) {
            return JsonArray.buildWithJSONArray((JSONArray)value);
        }

        try {
            if (value instanceof Collection) {
                return JsonArray.buildWithJSONArray(new JSONArray((Collection<?>)value));
            }

            if (value instanceof String) {
                return JsonArray.buildWithJSONArray(new JSONArray((String)value));
            }

            // Reflective access covers primitive arrays such as int[] as well as Object[], boxing
            // each element as it is read. For example, new int[]{1, 2} becomes [1,2].
            if (value.getClass().isArray()) {
                final JSONArray array = new JSONArray();
                for (int i = 0, len = Array.getLength(value); i < len; ++i) {
                    array.put(Array.get(value, i));
                }
                return JsonArray.buildWithJSONArray(array);
            }
        } catch (final Throwable ignored) {
        }

        return null;
    }

    /**
     * Optionally interprets the object as a {@link JsonArrayApi}, with a default value.
     * <p>See {@link #optJsonArray(Object)}</p>
     *
     * @param value        The object.
     * @param defaultValue The default value, not null.
     * @return A not null {@link JsonArrayApi}.
     * <p>Returns {@code defaultValue} if {@code optJsonArray} returns null.</p>
     */
    @Nullable
    @Contract(pure = true, value = "_,!null -> !null")
    public static JsonArrayApi optJsonArray(
            @Nullable final Object value,
            @SuppressWarnings("NullableProblems") @Nullable final JsonArrayApi defaultValue)
    {
        final JsonArrayApi valueJsonArray = optJsonArray(value);
        return valueJsonArray != null ? valueJsonArray : defaultValue;
    }

    /**
     * Optionally interprets the object as a {@link JsonArrayApi}, with a default value if null.
     * <p>See {@link #optJsonArray(Object)}</p>
     *
     * @param value        The object.
     * @param createIfNull If true, a new instance will be created if the normal parse was null.
     * @return A nullable {@link JsonArrayApi}.
     * <p>Returns null if null and {@code createIfNull} is false. Otherwise, returns a not null instance.</p>
     */
    @Nullable
    @Contract(pure = true, value = "_,true -> !null")
    public static JsonArrayApi optJsonArray(@Nullable final Object value, final boolean createIfNull)
    {
        final JsonArrayApi jsonArray = optJsonArray(value);
        // With createIfNull true, the caller always gets an instance: the converted array, or a
        // new empty one when conversion fails.
        return jsonArray == null && createIfNull ? JsonArray.build() : jsonArray;
    }

    /**
     * Optionally interprets the object as a {@link JsonObjectApi}.
     * <p>Implicit type conversion is not supported. The object must one of:</p>
     * <ul>
     *   <li>{@link JsonObjectApi}</li>
     *   <li>{@link JSONObject}</li>
     *   <li>{@link Map}</li>
     *   <li>{@link Bundle}</li>
     *   <li>{@link String}</li>
     * </ul>
     * <ul>
     *   <li>Map and JSONObject constructors are also used if available to attempt to produce an object.</li>
     *   <li>String parsing is also supported.</li>
     * </ul>
     *
     * @param value        The object.
     * @return A nullable {@link JsonObjectApi}.
     * <p>Null if value is null or is a not supported type.</p>
     */
    @Nullable
    @Contract(pure = true, value = "null -> null")
    public static JsonObjectApi optJsonObject(@Nullable final Object value)
    {
        // The order is the same as in optJsonArray: an existing wrapper is returned as is, an
        // org.json object is wrapped, then a string is parsed or a Map or Bundle is converted,
        // with any failure giving null.
        if (value == null) {
            return null;
        }

        if (value instanceof JsonObjectApi) {
            return (JsonObjectApi)value;
        }

        if (value instanceof JSONObject) {
            return JsonObject.buildWithJSONObject((JSONObject)value);
        }

        try {
            if (value instanceof String) {
                return JsonObject.buildWithJSONObject(new JSONObject((String)value));
            }

            if (value instanceof Map) {
                return JsonObject.buildWithJSONObject(new JSONObject((Map<?, ?>)value));
            }

            //Bundle doesn't extend map, so we must take some extra steps.
            if (value instanceof Bundle) {
                // The Bundle is first turned into a Map, with nested Bundles also turned into
                // Maps, so that the JSONObject Map constructor can take the nested levels too.
                final Map<String, Object> map = bundleToMap((Bundle)value);
                return JsonObject.buildWithJSONObject(new JSONObject(map));
            }
        } catch (final Throwable ignored) {
        }

        return null;
    }

    /**
     * Optionally interprets the object as a {@link JsonObjectApi}, with a default value.
     * <p>See {@link #optJsonObject(Object)}</p>
     *
     * @param value        The object.
     * @param defaultValue The default value, not null.
     * @return A not null {@link JsonObjectApi}.
     * <p>Returns {@code defaultValue} if {@code optJsonObject} returns null.</p>
     */
    @Nullable
    @Contract(pure = true, value = "_,!null -> !null")
    public static JsonObjectApi optJsonObject(
            @Nullable final Object value,
            @SuppressWarnings("NullableProblems") @Nullable final JsonObjectApi defaultValue)
    {
        final JsonObjectApi valueJsonObject = optJsonObject(value);
        return valueJsonObject != null ? valueJsonObject : defaultValue;
    }

    /**
     * Optionally interprets the object as a {@link JsonObjectApi}, with a default value if null.
     * <p>See {@link #optJsonObject(Object)}</p>
     *
     * @param value        The object.
     * @param createIfNull If true, a new instance will be created if the normal parse was null.
     * @return A nullable {@link JsonObjectApi}.
     * <p>Returns null if null and {@code createIfNull} is false. Otherwise, returns a not null instance.</p>
     */
    @Nullable
    @Contract(pure = true, value = "_,true -> !null")
    public static JsonObjectApi optJsonObject(@Nullable final Object value, final boolean createIfNull)
    {
        final JsonObjectApi jsonObject = optJsonObject(value);
        // With createIfNull true, a failed conversion gives a new empty object rather than null.
        return jsonObject == null && createIfNull ? JsonObject.build() : jsonObject;
    }

    /**
     * Optionally interprets the object as a {@link Long}.
     * <p>Implicit type conversion is supported. For example, strings will be parsed.</p>
     *
     * @param value        The object.
     * @return A nullable long.
     * <p>Null if value is null or is a not supported type.</p>
     */
    @Nullable
    @Contract(pure = true, value = "null -> null")
    public static Long optLong(@Nullable final Object value)
    {
        // Works like optInt but narrows to long. For example, Double 2.9 gives 2, while the string
        // "2.9" fails Long.parseLong and gives null.
        if (value instanceof Number) {
            return ((Number)value).longValue();
        }

        if (value instanceof String) {
            try {
                return Long.parseLong((String)value);
            } catch (final Throwable ignored) {
            }
        }

        return null;
    }

    /**
     * Optionally interprets the object as a {@link Long}, with a default value.
     * <p>See {@link #optLong(Object)}.</p>
     *
     * @param value        The object.
     * @param defaultValue The default value, not null.
     * @return A not null long.
     * <p>Returns {@code defaultValue} if {@code optLong} returns null.</p>
     */
    @Nullable
    @Contract(pure = true, value = "_,!null -> !null")
    public static Long optLong(@Nullable final Object value, final Long defaultValue)
    {
        final Long valueLong = optLong(value);
        // Falls back to defaultValue only when optLong yields null.
        return valueLong != null ? valueLong : defaultValue;
    }

    /**
     * Optionally interprets the object as a {@link String}.
     * <p>Strings are returned as is, JSON containers are converted to their string form.</p>
     *
     * @param value        The object.
     * @return A nullable string.
     * <p>Null if value is null or is a not supported type.</p>
     */
    @Nullable
    @Contract(pure = true, value = "null -> null")
    public static String optString(@Nullable final Object value)
    {
        // Only strings and the two JSON wrapper types are accepted. Numbers and Booleans are not
        // turned into text, so optString(5) is null.
        if (value instanceof String) {
            return (String)value;
        }

        if (value instanceof JsonObjectApi || value instanceof JsonArrayApi) {
            return value.toString();
        }

        return null;
    }

    /**
     * Optionally interprets the object as a {@link String}, with a default value.
     * <p>See {@link #optString(Object)}.</p>
     *
     * @param value        The object.
     * @param defaultValue The default value, not null.
     * @return A not null string.
     * <p>Returns {@code defaultValue} if {@code optString} returns null.</p>
     */
    @Nullable
    @Contract(pure = true, value = "_,!null -> !null")
    public static String optString(@Nullable final Object value, @Nullable final String defaultValue)
    {
        final String valueString = optString(value);
        // Falls back to defaultValue only when optString yields null.
        return valueString != null ? valueString : defaultValue;
    }

    /**
     * Optionally interprets the object as a {@link Uri}.
     * <p>Implicit type conversion is not supported. The object must be a {@link String} that will be parsed into a valid {@link Uri}.</p>
     *
     * @param value        The object.
     * @return A nullable {@link Uri}.
     * <p>Null if value is null or is a not supported type or is not a valid URI.</p>
     */
    @Nullable
    @Contract(pure = true, value = "null -> null")
    public static Uri optUri(@Nullable final Object value)
    {
        // Only String input is parsed. An object that is already a Uri is not a String, so it also
        // returns null here.
        if (!(value instanceof String)) {
            return null;
        }

        try {
            return Uri.parse((String) value);
        } catch (final Exception ignored) {
        }

        return null;
    }

    /**
     * Optionally interprets the object as a {@link Uri}, with a default value.
     * <p>See {@link #optUri(Object)}.</p>
     *
     * @param value        The object.
     * @param defaultValue The default value.
     * @return A nullable {@link Uri}
     * <p>Returns {@code defaultValue} if {@code optUri} returns null.</p>
     */
    @Nullable
    @Contract(pure = true, value = "_,!null -> !null")
    public static Uri optUri(@Nullable final Object value, @Nullable final Uri defaultValue)
    {
        final Uri valueUri = optUri(value);
        // Falls back to defaultValue only when optUri yields null.
        return valueUri != null ? valueUri : defaultValue;
    }
}
