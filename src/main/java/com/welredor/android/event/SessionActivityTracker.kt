/*
 * Exposes one argument-free call, trackActivity, with no return value.
 */
package com.welredor.android.event

/**
 * Interface for a class that can track session activity.
 */
internal interface SessionActivityTracker {

    fun trackActivity()
}
