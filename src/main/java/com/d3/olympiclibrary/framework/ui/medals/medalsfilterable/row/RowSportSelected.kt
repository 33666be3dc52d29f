/*
 * List row for a discipline filter; itemViewType returns one of two values, chosen by whether the
 * selection's discipline is non-null.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.row

import com.d3.olympiclibrary.domain.entity.DisciplineSelection
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

class RowSportSelected(
    val label: String,
    val labelTop: String,
    val disciplineSelection: DisciplineSelection
) : Row {
    val isSelected: Boolean get() = disciplineSelection.discipline != null
    override fun getItemViewType(): Int = if (isSelected) -13 else -14
}
