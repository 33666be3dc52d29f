/*
 * Android service with no binding support: onBind always returns null and onCreate only runs the
 * platform implementation.
 */
package com.d3.olympiclibrary.framework.ui.services

import android.app.Service
import android.content.Intent
import android.os.IBinder

class TrackService : Service() {

    override fun onCreate() {
        super.onCreate()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
