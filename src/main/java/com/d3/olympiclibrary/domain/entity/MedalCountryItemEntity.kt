/*
 * Pairs one country with its medal tally in a serializable data class.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

data class MedalCountryItemEntity(
        val medals:MedalEntity,
        val countryEntity: CountryEntity
): Serializable
