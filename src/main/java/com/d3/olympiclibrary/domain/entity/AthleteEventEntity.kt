/*
 * Describes one event of an athlete: optional start and end times, medal type, status and labels,
 * link and sport, kept serializable.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable
import org.threeten.bp.LocalDateTime

data class AthleteEventEntity(
        val start_time: LocalDateTime?,
        val end_time: LocalDateTime?,
        val medal_type: EventEntity.MedalType,
        val rsc: String,
        val status: EventEntity.Status,
        val statuslabel: String?,
        val phasesLabel: String?,
        val eventLabel: String?,
        val url: String?,
        val sportEntity: SportEntity?
) : Serializable{
    companion object {
        const val EXTRA_EVENT_ID = "EXTRA_EVENT_ID"
    }
}
