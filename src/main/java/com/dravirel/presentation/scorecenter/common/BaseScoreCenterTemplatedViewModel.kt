/*
 * What the score centre's templated screens (calendar/results, standings, live box) share: the item chosen
 * in each of their filters, sent with every request; choosing an item asks for the screen's data again.
 */
package com.dravirel.presentation.scorecenter.common

import androidx.lifecycle.ViewModel
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.model.ScoreCenterFilterItemUiModel
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.model.ScoreCenterListFilterUiModel

abstract class BaseScoreCenterTemplatedViewModel : ViewModel() {

    /** The chosen item of each filter type. */
    private val selectedFilters = linkedMapOf<String, String>()

    protected val inputFilters: List<ScoreCenterFilterInput>
        get() = selectedFilters.map { (type, id) -> ScoreCenterFilterInput(type, id) }

    fun onFilterItemSelected(filter: ScoreCenterListFilterUiModel, item: ScoreCenterFilterItemUiModel) {
        selectFilter(filter.rawType, item.id)
    }

    /** Chooses the item of the filter type (or, with a null id, no item) and asks again. */
    protected fun selectFilter(type: String, id: String?) {
        if (id == null) selectedFilters.remove(type) else selectedFilters[type] = id
        onFiltersChanged()
    }

    /** Asks for the screen's data with the chosen filters. */
    protected abstract fun onFiltersChanged()
}
