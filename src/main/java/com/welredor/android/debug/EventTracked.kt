/*
 * An event the SDK stored, as the debug overlay lists it.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import com.welredor.android.event.db.model.EventEntity
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public data class EventTracked(
    val name: String,
    val properties: Map<String, Any>,
    override val time: Date,
) : DebugAction {
    internal companion object {
        fun from(event: EventEntity) = EventTracked(event.name, event.properties, event.time)
    }
}
