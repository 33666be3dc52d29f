/*
 * A no-argument callback that asks the fragment's view model to filter by my sports.
 */
package com.d3.olympiclibrary.framework.ui.results.schedulefilterable

class MySportsFilterAction(private val fragment: OlympicScheduleMainFilterableFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.viewModel.filterByMySports()
    }

}
