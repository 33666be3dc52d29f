/*
 * Serializable value for one day: its date, active and today flags, and olyDay number.
 */
package com.d3.olympiclibrary.domain.entity

import org.threeten.bp.LocalDate
import java.io.Serializable

data class DayEntity(
    val dateTime: LocalDate,
    val isActive: Boolean,
    val isToday: Boolean,
    val olyDay: Int
) : Serializable
