/*
 * The edition's default country (the country a user without a favourite one is shown).
 */
package com.dravirel.business.repository.favorites.country

import com.dravirel.business.model.matchpage.TaxonomySportData

interface DefaultCountryRepository {
    suspend fun getDefaultCountry(): TaxonomySportData.TaxonomyCountry
}
