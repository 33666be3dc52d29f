package com.kochava.tracker.internal;

import androidx.annotation.AnyThread;

import com.kochava.tracker.modules.internal.EngagementControllerApi;
import com.kochava.tracker.modules.internal.EventsControllerApi;
import com.kochava.tracker.modules.internal.TrackerControllerApi;

/**
 * Controller for the Tracker.
 */
@AnyThread
public interface ControllerApi
        extends TrackerControllerApi,
        EventsControllerApi,
        EngagementControllerApi {
}
