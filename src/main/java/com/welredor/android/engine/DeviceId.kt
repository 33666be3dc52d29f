/*
 * Wraps a device identifier string in its own type.
 */
package com.welredor.android.engine

internal class DeviceId(val value: String)
