/*
 * An event the SDK sent to the server, with the server's response, as the debug overlay lists it.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import com.welredor.android.event.db.model.EventEntity
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public data class EventPublished(
    val name: String,
    val properties: Map<String, Any>,
    override val time: Date,
    val serverResponse: ServerResponse,
) : DebugAction {
    internal companion object {
        fun from(event: EventEntity, status: ServerResponse) = EventPublished(event.name, event.properties, event.time, status)
    }
}
