/*
 * A person of a match (player, coach, referee): names, nationality, head shot and, for a player,
 * age, height (m) and weight (kg) when known.
 */
package com.dravirel.legacyuicomponents.widget.lineup.model

import com.dravirel.legacyuicomponents.model.CountryUi

data class Person(
    val firstName: String?,
    val lastName: String?,
    val fullName: String?,
    val nationality: CountryUi? = null,
    val headShot: String? = null,
    val age: Int? = null,
    val height: Float? = null,
    val weight: Float? = null
)
