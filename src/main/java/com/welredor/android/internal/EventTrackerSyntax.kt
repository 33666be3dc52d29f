/*
 * Builds two event-tracker adapters on top of the function queue. The public EventTracker form
 * wraps each call in API-call metrics. It hands the call to the contextual form, always with
 * EventType.SERVER_SIDE. The contextual form queues a lambda that records activity and then calls
 * the running dependencies' eventTrackerImpl, so a track made before dependencies exist waits
 * until the queue is completed.
 */
package com.welredor.android.internal

import com.welredor.android.ContextualEventTracker
import com.welredor.android.EventProperties
import com.welredor.android.EventTracker
import com.welredor.android.EventType
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.event.api.model.ClientInfo
import com.welredor.android.metrics.ApiFunction

internal interface EventTrackerSyntax : FunctionQueueSyntax, MetricTrackerSyntax, ActivityTrackerSyntax {

    fun contextualEventTracker(): ContextualEventTracker = object : ContextualEventTracker {
        override fun track(
            eventName: String,
            clientInfo: ClientInfo,
            viewId: String?,
            eventType: EventType
        ) {
            // The lambda runs at once on this thread if dependencies are already set, otherwise
            // later inside completeQueue; trackActivity happens only when it finally runs.
            queueFunction { rd ->
                trackActivity()
                rd.eventTrackerImpl.track(eventName, clientInfo, viewId, eventType)
            }
        }

        override fun track(
            eventName: String,
            properties: EventProperties?,
            clientInfo: ClientInfo,
            viewId: String?,
            eventType: EventType
        ) {
            queueFunction { rd ->
                trackActivity()
                rd.eventTrackerImpl.track(eventName, properties, clientInfo, viewId, eventType)
            }
        }
    }

    fun eventTracker(clientContextProvider: ClientContextProvider): EventTracker = object : EventTracker {
        override fun track(eventName: String) {
            trackApiCall(ApiFunction.TRACK_EVENT) {
                // clientInfo and viewId are read now, on the caller's thread, not when the queued
                // lambda executes.
                contextualEventTracker().track(
                    eventName = eventName,
                    clientInfo = clientContextProvider.clientInfo(),
                    viewId = clientContextProvider.viewId(),
                    eventType = EventType.SERVER_SIDE
                )
            }
        }

        override fun track(eventName: String, properties: EventProperties?) {
            trackApiCall(ApiFunction.TRACK_EVENT) {
                contextualEventTracker().track(
                    eventName = eventName,
                    properties = properties,
                    clientInfo = clientContextProvider.clientInfo(),
                    viewId = clientContextProvider.viewId(),
                    eventType = EventType.SERVER_SIDE
                )
            }
        }
    }
}
