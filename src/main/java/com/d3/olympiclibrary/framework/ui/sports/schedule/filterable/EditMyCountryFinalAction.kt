/*
 * Zero-argument callback whose invocation calls the fragment's editMyCountry method directly.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.filterable

class EditMyCountryFinalAction(private val fragment: OlympicScheduleAllFilterableFragment) : () -> Unit {

    override fun invoke() {
        fragment.editMyCountry()
    }

}
