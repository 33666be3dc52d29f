/*
 * Supplies a Mux environment key as configuration for player analytics.
 */
package com.veltavo.analytics

interface PlayerAnalyticsConfig {
    val muxEnvKey: String
}
