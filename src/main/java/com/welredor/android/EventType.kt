/*
 * Selects whether EventTrackerImpl aggregates an event or caches it for publishing.
 */
package com.welredor.android

enum class EventType {
    EDGE_ONLY,
    SERVER_SIDE
}
