/*
 * String helpers shared by ObjectUtil and SanitizeUtil. They give blank tests, truncation that
 * cannot go out of range, single-character replacement and a charset for encoding.
 */
package com.kochava.core.util.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.Charset;

import org.jetbrains.annotations.Contract;

@AnyThread
@SuppressWarnings("RedundantSuppression")
public final class TextUtil
{
    /**
     * Returns UTF-8 if supported, otherwise the JVM default charset.
     *
     * @return the charset.
     */
    @NonNull
    public static Charset getCharset()
    {
        // UTF-8 is looked up on every call and is returned whenever the platform supports it;
        // otherwise the JVM default charset is used.
        return Charset.isSupported("UTF-8") ? Charset.forName("UTF-8") : Charset.defaultCharset();
    }

    /**
     * Tests to see if a string is null or blank (whitespace only).
     *
     * @param s the string to test.
     * @return false if there is content, true if null or there is no content.
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    @Contract("null -> true")
    public static boolean isNullOrBlank(@Nullable final String s)
    {
        // trim removes characters up to U+0020, so "\t\n " counts as blank. A non-breaking space
        // is above U+0020, so a string of only non-breaking spaces does not count as blank.
        return null == s || s.trim().isEmpty();
    }

    /**
     * Creates a new String with b at index i.
     *
     * @param s the base string to replace the character in.
     * @param i the index of the character to replace.
     * @param b the character to set at the index.
     * @return the new String with b at i.
     */
    @NonNull
    public static String setCharAt(@NonNull final String s, final int i, final char b)
    {
        final StringBuilder stringBuilder = new StringBuilder(s);
        // i must be in [0, length), or StringBuilder throws IndexOutOfBoundsException. The input
        // string itself is never changed.
        stringBuilder.setCharAt(i, b);
        return stringBuilder.toString();
    }

    /**
     * Truncates the String if and only if the String's length is > x, otherwise the string is unaffected.
     *
     * @param s the String to truncate.
     * @param x the length to truncate to.
     * @return the same string or a new truncated string.
     */
    @NonNull
    public static String truncate(@NonNull final String s, final int x)
    {
        // A negative x is raised to 0, so truncate("abc", -2) gives "". When the string already
        // fits, as in truncate("abc", 5), the same instance is returned.
        return s.length() > Math.max(0, x) ? s.substring(0, Math.max(0, x)) : s;
    }
}
