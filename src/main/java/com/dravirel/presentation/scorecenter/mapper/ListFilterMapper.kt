/*
 * Maps a score-centre filter to what its picker shows: its type, whether it can be used (an
 * unknown status counts as disabled), its items with their labels and the selected one.
 */
package com.dravirel.presentation.scorecenter.mapper

import com.dravirel.business.model.scorecenter.templating.ScoreCenterListFilter
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.model.ScoreCenterFilterItemUiModel
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.model.ScoreCenterFilterStatusUiModel
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.model.ScoreCenterFilterTypeUiModel
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.model.ScoreCenterListFilterUiModel
import javax.inject.Inject

class ListFilterMapper @Inject constructor() {
    fun map(filter: ScoreCenterListFilter) = ScoreCenterListFilterUiModel(
        type = ScoreCenterFilterTypeUiModel.findByName(filter.type),
        rawType = filter.type,
        status = ScoreCenterFilterStatusUiModel.findByName(filter.status) ?: ScoreCenterFilterStatusUiModel.DISABLED,
        items = filter.items.map { ScoreCenterFilterItemUiModel(it.id, it.value, it.isSelected) }
    )
}
