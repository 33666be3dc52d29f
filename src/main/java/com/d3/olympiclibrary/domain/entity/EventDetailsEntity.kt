/*
 * Bundles nullable event details and decides whether a local notification may be offered.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

class EventDetailsEntity(val url: String?,
                         val phaseLabel: String?,
                         val phases: List<PhaseEntity>?,
                         val eventLabel: String?,
                         val program: ProgramEntity?,
                         val sport: SportEntity?,
                         val event_data: EventEntity?,
                         val localNotification: LocalNotificationEntity?) : Serializable {

    fun canHaveLocalNotification(): Boolean {
        // A missing event_data or status makes the chain null, which "== true" turns into false;
        // localNotification must also be non-null.
        return event_data?.status?.isLikeUpcoming() == true && localNotification != null
    }
}
