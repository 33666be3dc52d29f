/*
 * An immutable holder of three values.
 */
package com.kochava.core.util.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

@AnyThread
public final class Triple<A, B, C>
{
    @Nullable
    private final A first;
    @Nullable
    private final B second;
    @Nullable
    private final C third;

    /**
     * Any of the three values may be null, and with final fields and no setters the held
     * references never change after construction.
     */
    public Triple(@Nullable final A first, @Nullable final B second, @Nullable final C third)
    {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Nullable
    public A getFirst() { return first; }

    @Nullable
    public B getSecond() { return second; }

    @Nullable
    public C getThird() { return third; }
}
