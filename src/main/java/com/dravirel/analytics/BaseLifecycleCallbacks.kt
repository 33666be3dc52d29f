/*
 * Gives every activity lifecycle callback an empty body, so a subclass registered with the
 * application overrides only the events it needs and inherits no-op handling for the rest.
 */
package com.dravirel.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal open class BaseLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
