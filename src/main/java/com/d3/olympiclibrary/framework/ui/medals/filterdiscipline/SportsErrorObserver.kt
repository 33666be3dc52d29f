/*
 * Turns a failed sports load into list rows: a RowNoFilterSport holding the current selection,
 * then a RowError whose title and message come from ErrorsUtils.getErrorMessage.
 */
package com.d3.olympiclibrary.framework.ui.medals.filterdiscipline

import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowError
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowNoFilterSport
import com.d3.olympiclibrary.framework.ui.utils.ErrorsUtils
import com.d3.olympiclibrary.framework.ui.viewmodels.OlympicDisciplineViewModel

class SportsErrorObserver (
    private val model: OlympicDisciplineViewModel,
    private val fragment: FilterDisciplineDialogFragment
): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val dataRow = arrayListOf<Row>().apply {
            add(RowNoFilterSport(model.sportSelection))
        }

        val exception = ErrorsUtils.getErrorMessage(it, fragment.resources)
        dataRow.add(
            RowError(
                exception.first,
                exception.second
            )
        )

        // This replaces the adapter's rows; clicks go to the fragment's shared listener.
        fragment.adapter?.setData(dataRow, fragment.rowClicklistener)
    }
}
