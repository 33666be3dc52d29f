/*
 * A score-centre filter as shown: its type, whether it can be used, and its items (label, selected).
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.model

data class ScoreCenterListFilterUiModel(
    val type: ScoreCenterFilterTypeUiModel?,
    val rawType: String,
    val status: ScoreCenterFilterStatusUiModel,
    val items: List<ScoreCenterFilterItemUiModel>
)

data class ScoreCenterFilterItemUiModel(
    val id: String,
    val label: String,
    val isSelected: Boolean
)
