/*
 * Defines a list row holding two labels, a discipline selection and an optional medal-count row,
 * whose view type is 13 or 14 depending only on whether a discipline is chosen.
 */
package com.d3.olympiclibrary.framework.ui.medals.list.row

import com.d3.olympiclibrary.domain.entity.DisciplineSelection
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

open class RowTabletMedalsSportSelected(
    val label: String,
    val labelTop: String,
    val disciplineSelection: DisciplineSelection,
    val rowMedalCountAndLastUpdate: RowMedalCountAndLastUpdate?
) : Row {

    override fun getItemViewType() = when {
        isSelected() -> 13
        else -> 14
    }

    fun isSelected() = disciplineSelection.discipline != null

}
