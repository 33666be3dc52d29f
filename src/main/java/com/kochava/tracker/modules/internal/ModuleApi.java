package com.kochava.tracker.modules.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

/**
 * Represents a module and its controller.
 *
 * @param <T> The type of controller.
 */
@AnyThread
public interface ModuleApi<T extends ModuleControllerApi>
{
    /**
     * Sets the modules controller.
     *
     * @param moduleController The controller, or {@code null} to reset it.
     */
    void setController(@Nullable T moduleController);

    /**
     * Attempts to get the module's controller.
     *
     * @return The controller, or {@code null} if not yet set.
     */
    @Nullable T getController();
}
