/*
 * The database ids of a sport event and of the taxonomy it sits in (gender, competition, family,
 * group, phase, season, sport, recurring event, standing, round; the discipline's id), as the back
 * end's event fragments carry them; each one may be missing.
 */
package com.dravirel.business.model.matchpage

data class SportEventIdsModel(
    val gender: Int? = null,
    val competition: Int? = null,
    val family: Int? = null,
    val group: Int? = null,
    val phase: Int? = null,
    val season: Int? = null,
    val sport: Int? = null,
    val recurringEvent: Int? = null,
    val event: Int? = null,
    val standing: Int? = null,
    val discipline: String? = null,
    val round: Int? = null
)
