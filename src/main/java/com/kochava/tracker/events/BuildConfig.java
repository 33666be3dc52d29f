package com.kochava.tracker.events;

import androidx.annotation.NonNull;

/**
 * Generated references that can be used by the module to programmatically identify itself.
 */
@SuppressWarnings("WeakerAccess")
public final class BuildConfig
{
    /**
     * The name of the package the library is built under.
     */
    @NonNull
    public static final String LIBRARY_PACKAGE_NAME = "com.kochava.tracker.events";
    
    /**
     * The given name of the SDK.
     */
    @NonNull
    public static final String SDK_NAME = "AndroidTracker";
    
    /**
     * The company that created the SDK.
     */
    @NonNull
    public static final String SDK_COMPANY = "KVA";
    
    /**
     * The name of the module.
     */
    @NonNull
    public static final String SDK_MODULE_NAME = "Events";
    
    /**
     * The SDK version.
     */
    @NonNull
    public static final String SDK_VERSION = "5.1.0";
    
    /**
     * The SDK version declaration string for the module.
     */
    @NonNull
    public static final String SDK_VERSION_DECLARATION = "!SDK-VERSION-STRING!:com.kochava.tracker:events:release:5.1.0";
    
    /**
     * The SDK capabilities integer array for the module.
     */
    @NonNull
    public static final String SDK_CAPABILITIES = "[9]";
    
    /**
     * The time the module was built in epoch milliseconds.
     */
    public static final long SDK_BUILD_TIME_MILLIS = 1693493933881L;
    
    /**
     * Unique definition for the module based on defined parameters for the build instance.
     */
    @NonNull
    public static final String BUILD_TYPE = "release";
    
    /**
     * The debug mode for this module.
     */
    public static final boolean DEBUG = false;
    
    //region Library Specific Parameters
    
    /**
     * The maximum number of events to allow in the queue.
     */
    public static final int EVENTS_QUEUE_MAX_COUNT = 100;
    
    //endregion
}
