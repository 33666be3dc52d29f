/*
 * A no-argument callback that asks the fragment's view model to filter by medal events.
 */
package com.d3.olympiclibrary.framework.ui.results.schedulefilterable

class MedalEventsFilterAction(private val fragment: OlympicScheduleMainFilterableFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.viewModel.filterByMedalEvents()
    }

}
