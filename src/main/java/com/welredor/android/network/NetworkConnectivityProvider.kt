/*
 * Contract for a stream that reports whether the device is on Wi-Fi, on mobile, or offline.
 */
package com.welredor.android.network

import io.reactivex.Observable

interface NetworkConnectivityProvider {

    enum class Status {
        WIFI,
        MOBILE,
        NOT_CONNECTED
    }

    val observable: Observable<Status>
}
