/*
 * A competition as a score-centre list names it.
 */
package com.dravirel.legacyuicomponents.model.sportdata

data class CompetitionInfoUiModel(
    val id: String,
    val name: String
)
