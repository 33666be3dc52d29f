/*
 * Runnable singleton whose run releases the Conviva analytics SDK.
 */
package com.renrovo.divaandroidlib

import com.conviva.sdk.ConvivaAnalytics

internal object DisposeServicesRunnable : Runnable {
    override fun run() {
        ConvivaAnalytics.release()
    }
}
