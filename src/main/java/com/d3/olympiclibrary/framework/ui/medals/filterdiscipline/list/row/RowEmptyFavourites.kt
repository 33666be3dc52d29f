/*
 * List row that carries the current discipline selection and reports the empty-favourites view
 * type, so the filter adapter picks that layout for it.
 */
package com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list.row

import com.d3.olympiclibrary.domain.entity.DisciplineSelection
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list.OlympicDisciplineFilterAdapter

open class RowEmptyFavourites(val sportSelection: DisciplineSelection) : Row {

    override fun getItemViewType(): Int = OlympicDisciplineFilterAdapter.ItemViewType.EMPTY_FAVOURITES
}
