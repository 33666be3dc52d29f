/*
 * Turns a stored row into an engine Event, formatting time as a string and passing visitId as
 * viewId.
 */
package com.welredor.android.event.db.model

import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.engine.model.Event

internal fun EventEntity.mapToEvent() =
    Event(
        name = name,
        properties = properties,
        timeString = DateAdapter.toDateString(date = time),
        sessionId = sessionId,
        viewId = visitId
    )
