/*
 * Supplies a predefined event name that Event.buildWithEventType adopts unchanged.
 */
package com.kochava.tracker.events;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import org.jetbrains.annotations.Contract;

@AnyThread
public interface EventTypeApi
{
    @NonNull
    @Contract(pure = true)
    String getEventName();
}
