/*
 * A no-argument callback that calls checkAndEditMysports on the fragment's view model.
 */
package com.d3.olympiclibrary.framework.ui.results.schedulefilterable

class EditMySportsAction(private val fragment: OlympicScheduleMainFilterableFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.viewModel.checkAndEditMysports()
    }

}
