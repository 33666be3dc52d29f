/*
 * The competing-today widget: its tabs (today's key events, the user's country), the selected tab,
 * that tab's event cards and the chips of their sports.
 */
package com.dravirel.olympics.ui.competingtoday

data class CompetingMatchCardRailUiModel(
    val tabs: List<CompetingTodayTabUiModel>,
    val selectedTab: Int,
    val cards: List<CompetingMatchCardUiModel>,
    val sportChips: List<String>
)

data class CompetingTodayTabUiModel(val title: String, val countryTaxonomyId: String?)

data class CompetingMatchCardUiModel(
    val id: String,
    val title: String,
    val sportName: String,
    /** The start time (HH:mm, local), "Live" or "Finished". */
    val status: String,
    val participants: String
)
