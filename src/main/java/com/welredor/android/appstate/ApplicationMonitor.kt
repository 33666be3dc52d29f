/*
 * Forwards system memory-trim callbacks from the Application to an ApplicationStateTracker for as
 * long as the Completable from monitor is subscribed. Subscribing registers the listener and
 * disposing unregisters it. The Completable never completes on its own, so the listener stays
 * registered until disposal.
 */
package com.welredor.android.appstate

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import io.reactivex.Completable

internal class ApplicationMonitor(private val application: Application, private val applicationStateTracker: ApplicationStateTracker) {

    private val componentListener = object : ComponentCallbacks2 {
        override fun onConfigurationChanged(newConfig: Configuration) {
            // We don't care
        }

        override fun onLowMemory() {
            // We don't care
        }

        override fun onTrimMemory(level: Int) {
            applicationStateTracker.trimMemory(level)
        }
    }

    fun monitor(): Completable {
        return Completable.create { emitter ->
            application.registerComponentCallbacks(componentListener)
            emitter.setCancellable {
                application.unregisterComponentCallbacks(componentListener)
            }
        }
    }
}
