package com.dravirel.olympics.repository.medals

import com.dravirel.graphql.OlympicsCountryHubHeaderQuery
import com.dravirel.olympics.business.model.country.CountryHubMedalsModel
import javax.inject.Inject

class MedalsMapper @Inject constructor() {

    fun map(medals: OlympicsCountryHubHeaderQuery.Medals): CountryHubMedalsModel =
        CountryHubMedalsModel(medals.rank, medals.gold, medals.silver, medals.bronze, medals.total)
}
