package com.kochava.tracker.modules.internal;

import androidx.annotation.AnyThread;

/**
 * Represents the events module.
 */
@AnyThread
public interface EventsControllerApi extends ModuleControllerApi {}
