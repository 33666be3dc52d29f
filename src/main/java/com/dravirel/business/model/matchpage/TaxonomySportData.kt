/*
 * A sport of the taxonomy: its id and name; a country of the taxonomy (TaxonomyCountry) also has
 * the taxonomy id its hub's feeds are read by.
 */
package com.dravirel.business.model.matchpage

open class TaxonomySportData(
    val id: String,
    val name: String
) {
    class TaxonomyCountry(id: String, name: String, val taxonomyId: String) : TaxonomySportData(id, name)
}
