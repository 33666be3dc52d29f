/*
 * Declares how a batch of events is handed to the engine.
 */
package com.welredor.android.engine

import com.welredor.android.engine.model.Event

internal interface EngineEventTracker {
    fun processEvents(events: List<Event>)
}
