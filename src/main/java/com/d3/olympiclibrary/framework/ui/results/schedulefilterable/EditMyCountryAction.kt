/*
 * A no-argument callback that calls checkAndEditMyCountry on the fragment's view model.
 */
package com.d3.olympiclibrary.framework.ui.results.schedulefilterable

class EditMyCountryAction(private val fragment: OlympicScheduleMainFilterableFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.viewModel.checkAndEditMyCountry()
    }

}
