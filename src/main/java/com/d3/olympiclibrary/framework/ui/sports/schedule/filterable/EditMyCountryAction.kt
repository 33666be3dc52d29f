/*
 * Zero-argument callback that runs the fragment's editMyCountry when it is invoked.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.filterable

class EditMyCountryAction(private val fragment: OlympicScheduleAllFilterableFragment) : () -> Unit {

    override fun invoke() {
        fragment.editMyCountry()
    }

}
