/*
 * Serializable snapshot of a medal table: an optional update time, optional completed and total
 * medal counts, and one item per country.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable
import org.threeten.bp.ZonedDateTime

data class MedalsCountriesEntity(
    val lastUpdate: ZonedDateTime?,
    val completedMedals: Int?,
    val totalMedals: Int?,
    val medalsCountryItemEntity: List<MedalCountryItemEntity>
) : Serializable {
    companion object {
        val EXTRA_COUNTRY_ISO3 = "EXTRA_COUNTRY_ISO3"
    }
}
