/*
 * Pairs one sport with its medal tally in a serializable value object.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

data class MedalSportItemEntity(
    val medals: MedalEntity,
    val sport: SportEntity
): Serializable
