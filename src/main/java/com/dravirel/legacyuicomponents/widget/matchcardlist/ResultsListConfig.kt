/*
 * How a match card list shows its items: with the competitions' headers or not.
 */
package com.dravirel.legacyuicomponents.widget.matchcardlist

data class ResultsListConfig(
    val showCompetitionHeaders: Boolean = true
)
