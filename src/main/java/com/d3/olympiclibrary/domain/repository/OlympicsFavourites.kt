/*
 * Pairs one favourite country with the favourite sports list.
 */
package com.d3.olympiclibrary.domain.repository

data class OlympicsFavourites(
    val country: String,
    val sports: List<String>
)
