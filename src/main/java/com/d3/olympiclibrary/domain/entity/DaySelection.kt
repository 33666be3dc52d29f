/*
 * Mutable serializable holder for a selected day, null until one is set.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

class DaySelection : Serializable {
    var olympicDay: DayEntity? = null
}
