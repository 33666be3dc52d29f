/*
 * The filters of a live box as shown: the picker (the day) and the live-now switch.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.templating.livebox.model

import com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.model.ScoreCenterListFilterUiModel
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.switchfilter.model.ScoreCenterSwitchFilterUiModel

data class ScoreCenterLiveBoxDefaultFiltersUiModel(
    val picker: ScoreCenterListFilterUiModel?,
    val liveNow: ScoreCenterSwitchFilterUiModel?
)
