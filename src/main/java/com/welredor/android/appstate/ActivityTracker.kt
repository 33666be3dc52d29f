package com.welredor.android.appstate

/**
 * Receives notice of each newly visible activity so tracking can resume.
 */
interface ActivityTracker {

    /**
     * Inform the [ApplicationStateTracker] that a new visible activity has appeared
     */
    fun trackActivity()
}
