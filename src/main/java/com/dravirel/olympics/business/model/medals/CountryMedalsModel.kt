/*
 * A country's line of the Olympic medals table.
 */
package com.dravirel.olympics.business.model.medals

data class CountryMedalsModel(
    val countryId: String,
    val countryName: String,
    val gold: Int,
    val silver: Int,
    val bronze: Int
) {
    val total: Int get() = gold + silver + bronze
}
