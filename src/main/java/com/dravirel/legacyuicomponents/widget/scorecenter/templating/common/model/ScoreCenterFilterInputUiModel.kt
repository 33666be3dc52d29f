/*
 * A filter value chosen on screen: the filter's type and the chosen item's id.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.model

data class ScoreCenterFilterInputUiModel(
    val type: String,
    val id: String
)
