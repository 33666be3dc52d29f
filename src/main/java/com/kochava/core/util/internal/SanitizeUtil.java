/*
 * Checks and normalizes parameters passed in by callers, and reports problems through
 * ClassLoggerApi instead of throwing. Each method treats a missing or empty value as null. When
 * the parameter is not optional, it logs warnInvalidParameter and returns null. The string,
 * string-array and JSON-object methods then enforce size limits and log warnTruncatedParameter
 * when they shorten something. The array method runs each item through sanitizeStringParameter,
 * and blank tests use TextUtil.isNullOrBlank, so callers must be ready for a null or shortened
 * result.
 */
package com.kochava.core.util.internal;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonElementApi;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.log.internal.ClassLoggerApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

@AnyThread
@SuppressWarnings("RedundantSuppression")
public final class SanitizeUtil
{
    /**
     *
     * @param parameter the parameter to sanitize.
     * @param optional   if the parameter can be null.
     * @param parameterName the name of the parameter, this should just be the bare parameter key, without any additional context.
     * @param logger the logger to use.
     * @param classNameTag the name of the caller class. If used as a static helper, it should be the name of the class that called the static method.
     * @return the cleaned up parameter.
     */
    @SuppressWarnings("UseCompareMethod")
    @Nullable
    public static Boolean sanitizeBoolParameter(
            @Nullable final Boolean parameter,
            final boolean optional,
            @NonNull final ClassLoggerApi logger,
            @NonNull final String classNameTag,
            @NonNull final String parameterName)
    {
        // For Boolean, and likewise the Date, Long and Uri methods, the content is not checked.
        // The value is returned unchanged, and only a missing required value is logged; a missing
        // optional value returns null silently.
        Boolean fixedParameter = parameter;
        if (!optional && null == fixedParameter) {
            logger.warnInvalidParameter(classNameTag, parameterName, null);
            fixedParameter = null;
        }
        return fixedParameter;
    }

    /**
     *
     * @param parameter the parameter to sanitize.
     * @param optional   if the parameter can be null.
     * @param parameterName the name of the parameter, this should just be the bare parameter key, without any additional context.
     * @param logger the logger to use.
     * @param classNameTag the name of the caller class. If used as a static helper, it should be the name of the class that called the static method.
     * @return the cleaned up date.
     */
    @Nullable
    public static Date sanitizeDateParameter(
            @Nullable final Date parameter,
            final boolean optional,
            @NonNull final ClassLoggerApi logger,
            @NonNull final String classNameTag,
            @NonNull final String parameterName)
    {
        Date fixedParameter = parameter;
        if (!optional && null == fixedParameter) {
            logger.warnInvalidParameter(classNameTag, parameterName, null);
            fixedParameter = null;
        }
        return fixedParameter;
    }

    /**
     *
     * @param parameter the parameter to sanitize.
     * @param optional   if the parameter can be null.
     * @param parameterName the name of the parameter, this should just be the bare parameter key, without any additional context.
     * @param logger the logger to use.
     * @param classNameTag the name of the caller class. If used as a static helper, it should be the name of the class that called the static method.
     * @return the cleaned up parameter, null if it was NaN.
     */
    @Nullable
    public static Double sanitizeDoubleParameter(
            @Nullable final Double parameter,
            final boolean optional,
            @NonNull final ClassLoggerApi logger,
            @NonNull final String classNameTag,
            @NonNull final String parameterName)
    {
        Double fixedParameter = parameter;
        // NaN is treated as missing, so a required NaN logs an invalid-parameter warning and an
        // optional NaN silently becomes null. Infinity passes unchanged.
        if (null != fixedParameter && fixedParameter.isNaN()) {
            fixedParameter = null;
        }
        if (!optional && null == fixedParameter) {
            logger.warnInvalidParameter(classNameTag, parameterName, null);
            fixedParameter = null;
        }
        return fixedParameter;
    }

    /**
     *
     * @param parameter the parameter to sanitize.
     * @param maxPropertyCount the maximum number of properties to keep. 0 means no limit.
     * @param optional   if the parameter can be null.
     * @param maxKeyLength the maximum length of a property key. 0 means no limit.
     * @param logger the logger to use.
     * @param classNameTag the name of the caller class. If used as a static helper, it should be the name of the class that called the static method.
     * @param parameterName the name of the parameter, this should just be the bare parameter key, without any additional context.
     * @return a sanitized json object.
     */
    @Nullable
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static JsonObjectApi sanitizeJsonObjectParameter(
            @Nullable final JsonObjectApi parameter,
            final int maxPropertyCount,
            final boolean optional,
            final int maxKeyLength,
            @NonNull final ClassLoggerApi logger,
            @NonNull final String classNameTag,
            @NonNull final String parameterName)
    {
        // An object with no members is treated the same as null. Every later removal works on the
        // result of copy() rather than on the parameter reference itself.
        JsonObjectApi fixedParameter = null != parameter && parameter.length() > 0 ? parameter.copy() : null;

        if (!optional && null == fixedParameter) {
            logger.warnInvalidParameter(classNameTag, parameterName, null);
            return null;
        }

        // Keys are removed from the end of the keys() list until the count fits. For example, with
        // five keys and a limit of 3, keys[4] and then keys[3] are removed, so which members
        // survive depends on the order keys() returns.
        if (null != fixedParameter && maxPropertyCount > 0 && fixedParameter.length() > maxPropertyCount) {
            final List<String> keys = fixedParameter.keys();
            for (int i = keys.size() - 1; fixedParameter.length() > maxPropertyCount; --i) {
                fixedParameter.remove(keys.get(i));
            }
            logger.warnTruncatedParameter(classNameTag, parameterName, maxPropertyCount);
        }

        if (null != fixedParameter) {
            // The key list is read once before the loop, and members are removed by name. A
            // warning path is built as parameterName.key, for example "data.price".
            final List<String> keys = fixedParameter.keys();
            for (int i = 0; i < keys.size(); i += 1) {
                final String key = keys.get(i);
                final JsonElementApi element = fixedParameter.getJsonElement(key, false);
                // Null members, blank strings, empty arrays and empty objects are removed. Only
                // direct members are checked; nested objects are not cleaned recursively.
                if (null == element || element.isNull()) {
                    fixedParameter.remove(key);
                    logger.warnInvalidParameter(classNameTag, parameterName + "." + key, null);
                    continue;
                }

                if (element.isString() && TextUtil.isNullOrBlank(element.asString())) {
                    fixedParameter.remove(key);
                    logger.warnInvalidParameter(classNameTag, parameterName + "." + key, null);
                    continue;
                }

                if (element.isJsonArray() && element.asJsonArray().length() == 0) {
                    fixedParameter.remove(key);
                    logger.warnInvalidParameter(classNameTag, parameterName + "." + key, null);
                    continue;
                }

                if (element.isJsonObject() && element.asJsonObject().length() == 0) {
                    fixedParameter.remove(key);
                    logger.warnInvalidParameter(classNameTag, parameterName + "." + key, null);
                    continue;
                }

                // A long key is replaced by its first maxKeyLength characters, keeping the same
                // element, and the warning uses the original key. For example, with a limit of 4,
                // "category" becomes "cate".
                if (maxKeyLength > 0 && key.length() > maxKeyLength) {
                    fixedParameter.remove(key);
                    fixedParameter.setJsonElement(TextUtil.truncate(key, maxKeyLength), element);
                    logger.warnTruncatedParameter(classNameTag, parameterName + "." + key, maxKeyLength);
                }
            }
        }

        // Emptiness is checked only before member cleanup, so the returned object can have no
        // members if every one was removed.
        return fixedParameter;
    }

    /**
     *
     *
     * @param parameter the parameter to sanitize.
     * @param optional   if the parameter can be null.
     * @param parameterName the name of the parameter, this should just be the bare parameter key, without any additional context.
     * @param logger the logger to use.
     * @param classNameTag the name of the caller class. If used as a static helper, it should be the name of the class that called the static method.
     * @return the cleaned up parameter.
     */
    @Nullable
    public static Long sanitizeLongParameter(@Nullable final Long parameter,
                                             final boolean optional,
                                             @NonNull final ClassLoggerApi logger,
                                             @NonNull final String classNameTag,
                                             @NonNull final String parameterName)
    {
        Long fixedParameter = parameter;
        if (!optional && null == fixedParameter) {
            logger.warnInvalidParameter(classNameTag, parameterName, null);
            fixedParameter = null;
        }
        return fixedParameter;
    }

    /**
     * Sanitize a String array, removing null or blank items and clamping the array to a particular size.
     *
     * @param parameter the parameter to sanitize.
     * @param maxCount maximum number of items to keep in the array. > 0 means clamp, 0 means no limit.
     * @param optional true if optional, no warn if invalid.
     * @param maxItemLength maximum number of string characters allowed. > 0 means clamp, 0 means no limit.
     * @param allowDefaultItems Tells the method if it should keep items that are null or blank.
     * @param logger the logger to use for dev tips/warns.
     * @param classNameTag the name of the caller class. If used as a static helper, it should be the name of the class that called the static method.
     * @param parameterName the name of the parameter, this should just be the bare parameter key, without any additional context.
     * @return a new array that is sanitized. Will return null only if optional is true.
     */
    @Nullable
    public static String[] sanitizeStringArrayParameter(
            @Nullable final String[] parameter,
            final int maxCount,
            final boolean optional,
            final int maxItemLength,
            final boolean allowDefaultItems,
            @NonNull final ClassLoggerApi logger,
            @NonNull final String classNameTag,
            @NonNull final String parameterName)
    {
        // The values are copied into an ArrayList because Arrays.asList is fixed-size, and this
        // lets items be removed without touching the caller's array. A zero-length array is
        // treated the same as null.
        List<String> fixedParameter = null != parameter && parameter.length > 0 ? new ArrayList<>(Arrays.asList(parameter)) : null;

        if (!optional && null == fixedParameter) {
            logger.warnInvalidParameter(classNameTag, parameterName, null);
            return null;
        }

        // Trimming drops items from the end: ["a", "b", "c"] with maxCount 2 becomes ["a", "b"].
        // It happens before blank items are removed, so the final array can hold fewer than
        // maxCount items.
        if (null != fixedParameter && maxCount > 0 && fixedParameter.size() > maxCount) {
            while (fixedParameter.size() > maxCount) {
                fixedParameter.remove(fixedParameter.size() - 1);
            }
            logger.warnTruncatedParameter(classNameTag, parameterName, maxCount);
        }

        if (null != fixedParameter) {
            int index = 0;
            // index counts positions in the trimmed list, including items later removed, so a
            // warning name such as "tags[2]" refers to the caller's original position.
            for (final ListIterator<String> iterator = fixedParameter.listIterator(); iterator.hasNext(); index += 1) {
                final String item = iterator.next();
                // allowDefaultItems is passed as the optional flag. When it is false, a null or
                // blank item is logged as invalid, comes back null and is removed. When it is
                // true, such items are not logged and stay in the list.
                final String fixedItem = sanitizeStringParameter(
                        item,
                        maxItemLength,
                        allowDefaultItems,
                        logger,
                        classNameTag,
                        parameterName + "[" + index + "]");
                if (null == fixedItem && !allowDefaultItems) {
                    iterator.remove();
                } else if (null != fixedItem) {
                    iterator.set(fixedItem);
                }
            }
        }

        // Null is returned only when the input was null or empty and optional is true, because the
        // required case already returned at the start. If every item was removed, the result is an
        // empty array.
        return null != fixedParameter ? fixedParameter.toArray(new String[0]) : null;
    }

    /**
     * Sanitize a String, turning a blank value into null and clamping it to a maximum length.
     *
     * @param parameter the parameter to sanitize.
     * @param maxItemLength maximum number of string characters allowed. > 0 means clamp, 0 means no limit.
     * @param optional if the parameter can be null.
     * @param logger the logger to use for dev tips/warns.
     * @param classNameTag the name of the caller class. If used as a static helper, it should be the name of the class that called the static method.
     * @param parameterName the name of the parameter, this should just be the bare parameter key, without any additional context.
     * @return the sanitized parameter.
     */
    @Nullable
    public static String sanitizeStringParameter(
            @Nullable final String parameter,
            final int maxItemLength,
            final boolean optional,
            @NonNull final ClassLoggerApi logger,
            @NonNull final String classNameTag,
            @NonNull final String parameterName)
    {
        // Whitespace-only input becomes null. Non-blank input is kept as is, including any
        // surrounding spaces, so " ab " stays " ab ".
        String fixedParameter = !TextUtil.isNullOrBlank(parameter) ? parameter : null;

        if (!optional && null == fixedParameter) {
            logger.warnInvalidParameter(classNameTag, parameterName, null);
            return null;
        }

        // The limit counts UTF-16 chars. For example, "abcdef" with maxItemLength 4 becomes "abcd"
        // and logs a truncation warning with the limit 4.
        if (null != fixedParameter && maxItemLength > 0 && fixedParameter.length() > maxItemLength) {
            fixedParameter = fixedParameter.substring(0, maxItemLength);
            logger.warnTruncatedParameter(classNameTag, parameterName, maxItemLength);
        }

        return fixedParameter;
    }

    /**
     *
     * @param parameter the parameter to sanitize.
     * @param optional   if the parameter can be null.
     * @param parameterName the name of the parameter, this should just be the bare parameter key, without any additional context.
     * @param logger the logger to use.
     * @param classNameTag the name of the caller class. If used as a static helper, it should be the name of the class that called the static method.
     * @return the cleaned up parameter.
     */
    @Nullable
    public static Uri sanitizeUriParameter(@Nullable final Uri parameter,
                                           final boolean optional,
                                           @NonNull final ClassLoggerApi logger,
                                           @NonNull final String classNameTag,
                                           @NonNull final String parameterName)
    {
        // As with the other scalar methods, no URI content is checked, so Uri.EMPTY passes
        // unchanged.
        Uri fixedParameter = parameter;
        if (!optional && null == fixedParameter) {
            logger.warnInvalidParameter(classNameTag, parameterName, null);
            fixedParameter = null;
        }
        return fixedParameter;
    }
}
