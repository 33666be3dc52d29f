/*
 * The header of an Olympics country hub: the country, its medals (null before it has any) and the
 * hub's tabs.
 */
package com.dravirel.olympics.business.model.country

import com.dravirel.business.model.tabs.TabModel

data class OlympicsCountryHubHeaderModel(
    val name: String,
    val medals: CountryHubMedalsModel?,
    val tabs: List<TabModel>
)

/** A country's place in the medal table and its medals. */
data class CountryHubMedalsModel(
    val rank: Int,
    val gold: Int,
    val silver: Int,
    val bronze: Int,
    val total: Int
)
