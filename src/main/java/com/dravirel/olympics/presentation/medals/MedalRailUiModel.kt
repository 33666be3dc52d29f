/*
 * The medals widget: the first lines of the medals table, and the user's country's line (marked)
 * when it is not among them.
 */
package com.dravirel.olympics.presentation.medals

data class MedalRailUiModel(val rows: List<MedalRowUiModel>)

data class MedalRowUiModel(
    val rank: Int,
    val countryId: String,
    val countryName: String,
    val gold: Int,
    val silver: Int,
    val bronze: Int,
    val total: Int,
    val isFavorite: Boolean
)
