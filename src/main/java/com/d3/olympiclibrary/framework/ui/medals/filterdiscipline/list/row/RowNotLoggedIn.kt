/*
 * List row holding the discipline selection whose view type makes the filter adapter show its
 * not-logged-in entry.
 */
package com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list.row

import com.d3.olympiclibrary.domain.entity.DisciplineSelection
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list.OlympicDisciplineFilterAdapter

open class RowNotLoggedIn(val sportSelection: DisciplineSelection) : Row {

    override fun getItemViewType(): Int = OlympicDisciplineFilterAdapter.ItemViewType.NOT_LOGGED_IN
}
