/*
 * Maps the medals table from the back end to its lines, in the table's order: most gold, then
 * silver, then bronze.
 */
package com.dravirel.olympics.repository.medals

import com.dravirel.graphql.AllMedalsQuery
import com.dravirel.olympics.business.model.medals.CountryMedalsModel
import javax.inject.Inject

class AllMedalsMapper @Inject constructor() {
    fun map(data: AllMedalsQuery.Data): List<CountryMedalsModel> = data.allMedals
        .map { CountryMedalsModel(it.countryId, it.countryName, it.gold, it.silver, it.bronze) }
        .sortedWith(compareByDescending<CountryMedalsModel> { it.gold }.thenByDescending { it.silver }.thenByDescending { it.bronze })
}
