/*
 * A sport of the taxonomy: its id and name.
 */
package com.dravirel.business.model.matchpage

data class TaxonomySportData(
    val id: String,
    val name: String
)
