/*
 * The filters of a standings screen as shown: drop-downs, the picker (e.g. groups), the tabs (e.g. table type).
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.templating.standings

import com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.model.ScoreCenterListFilterUiModel

data class ScoreCenterStandingsDefaultFiltersUiModel(
    val dropdowns: List<ScoreCenterListFilterUiModel>?,
    val picker: ScoreCenterListFilterUiModel?,
    val tabs: ScoreCenterListFilterUiModel?
)
