/*
 * Defines a list row holding two labels and a discipline selection, whose view type is 11 when a
 * discipline is chosen and 12 otherwise.
 */
package com.d3.olympiclibrary.framework.ui.medals.list.row

import com.d3.olympiclibrary.domain.entity.DisciplineSelection
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

open class RowMedalsSportSelected(
    val label: String,
    val labelTop: String,
    val disciplineSelection: DisciplineSelection
) : Row {

    override fun getItemViewType() = when {
        isSelected() -> 11
        else -> 12
    }

    fun isSelected() = disciplineSelection.discipline != null
}
