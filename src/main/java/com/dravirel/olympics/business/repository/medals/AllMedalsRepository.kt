/*
 * Suspending source of the whole medals table as a list of country medal models.
 */
package com.dravirel.olympics.business.repository.medals

import com.dravirel.olympics.business.model.medals.CountryMedalsModel

/** The Olympic medals table. */
interface AllMedalsRepository {
    suspend fun getAllMedals(): List<CountryMedalsModel>
}
