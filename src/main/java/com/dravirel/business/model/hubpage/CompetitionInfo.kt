/*
 * The competition a competition hub's feeds are about: its taxonomy id and kind.
 */
package com.dravirel.business.model.hubpage

data class CompetitionInfo(
    val taxonomyId: String,
    val competitionType: SportDataCompetitionType
)
