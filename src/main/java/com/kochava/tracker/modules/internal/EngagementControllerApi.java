package com.kochava.tracker.modules.internal;

import androidx.annotation.AnyThread;

/**
 * Represents the engagement module.
 */
@AnyThread
public interface EngagementControllerApi extends ModuleControllerApi {}
