/*
 * Turns the GraphQL country hub header into the header model: the name is copied, the medals go
 * through MedalsMapper, and each tab goes through TabMapper.
 */
package com.dravirel.olympics.repository.country

import com.dravirel.graphql.OlympicsCountryHubHeaderQuery
import com.dravirel.olympics.business.model.country.OlympicsCountryHubHeaderModel
import com.dravirel.olympics.repository.medals.MedalsMapper
import com.dravirel.repository.tabs.TabMapper
import javax.inject.Inject

class OlympicsCountryHubHeaderMapper @Inject constructor(
    private val medalsMapper: MedalsMapper,
    private val tabMapper: TabMapper
) {
    /**
     * Missing medals stay null in the model. Tabs keep their order, and an empty list maps to an
     * empty list.
     */
    fun map(header: OlympicsCountryHubHeaderQuery.CountryHubHeader): OlympicsCountryHubHeaderModel =
        OlympicsCountryHubHeaderModel(
            name = header.name,
            medals = header.medals?.let(medalsMapper::map),
            tabs = header.tabs.map(tabMapper::map)
        )
}
