/*
 * A score-centre switch filter as shown (e.g. "live now"): its type and whether it is on.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.templating.switchfilter.model

data class ScoreCenterSwitchFilterUiModel(
    val type: String,
    val isSelected: Boolean
)
