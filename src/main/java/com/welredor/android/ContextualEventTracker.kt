/*
 * Records named events with client info, an optional view id and an event type.
 */
package com.welredor.android

import com.welredor.android.event.api.model.ClientInfo

internal interface ContextualEventTracker {

    fun track(eventName: String, properties: EventProperties?, clientInfo: ClientInfo, viewId: String?, eventType: EventType)
    /**
     * Same as above, with no event properties.
     */
    fun track(eventName: String, clientInfo: ClientInfo, viewId: String?, eventType: EventType)
}
