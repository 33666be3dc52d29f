/*
 * Clamps a value into [min, max] for int, long, float and double with the same two-step
 * expression: raise the value to min, then cap it at max. Because max is applied last, it wins
 * when the bounds are inverted. Example: clamp(5, 10, 3) gives min(3, max(10, 5)) = 3.
 */
package com.kochava.core.util.internal;

import androidx.annotation.AnyThread;

/**
 * Just math.
 */
@AnyThread
public final class MathUtil
{
    /**
     * Clamps a value such that max >= input >= min.
     *
     * @param min     Min value.
     * @param max     Max value.
     * @param inValue Initial value.
     * @return Resultant clamped value.
     */
    public static int clamp(final int inValue, final int min, final int max)
    {
        // Example: clamp(-4, 0, 100) gives max(0, -4) = 0, then min(100, 0) = 0; clamp(250, 0,
        // 100) gives 100.
        return Math.min(max, Math.max(min, inValue));
    }

    /**
     * Clamps a value such that max >= input >= min.
     *
     * @param min     Min value.
     * @param max     Max value.
     * @param inValue Initial value.
     * @return Resultant clamped value.
     */
    public static long clamp(final long inValue, final long min, final long max)
    {
        // Only comparisons are made, so no overflow can occur even at Long.MIN_VALUE or
        // Long.MAX_VALUE.
        return Math.min(max, Math.max(min, inValue));
    }

    /**
     * Clamps a value such that max >= input >= min.
     *
     * @param min     Min value.
     * @param max     Max value.
     * @param inValue Initial value.
     * @return Resultant clamped value.
     */
    public static float clamp(final float inValue, final float min, final float max)
    {
        // A NaN value or bound passes through Math.max and Math.min, so the result is NaN rather
        // than a clamped number.
        return Math.min(max, Math.max(min, inValue));
    }

    /**
     * Clamps a value such that max >= input >= min.
     *
     * @param min     Min value.
     * @param max     Max value.
     * @param inValue Initial value.
     * @return Resultant clamped value.
     */
    public static double clamp(final double inValue, final double min, final double max)
    {
        // Same order and NaN behaviour as the float overload.
        return Math.min(max, Math.max(min, inValue));
    }
}
