/*
 * Android service that cannot be bound and owns one CompositeDisposable for its subscriptions.
 */
package com.d3.olympiclibrary.framework.ui.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import io.reactivex.disposables.CompositeDisposable

class BaseService : Service() {

    val compositeDisposable = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        // Clearing disposes every added subscription before the platform teardown, so none
        // outlives the service.
        compositeDisposable.clear()
        super.onDestroy()
    }
}
