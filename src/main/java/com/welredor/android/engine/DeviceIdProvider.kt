/*
 * Supplies the single device identifier to the callers that need one.
 */
package com.welredor.android.engine

internal interface DeviceIdProvider {
    val deviceId: DeviceId
}
