/*
 * The library's build settings (what the Android build generates as BuildConfig).
 */
package com.welredor.android

internal object BuildConfig {
    /** Send each metric's time with it. */
    const val ENABLE_METRIC_DATETIME: Boolean = false
}
