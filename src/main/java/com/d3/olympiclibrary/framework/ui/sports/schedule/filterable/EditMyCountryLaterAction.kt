/*
 * Zero-argument callback that calls editMyCountry; SignupThenEditMyCountryAction passes it to
 * signup.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.filterable

class EditMyCountryLaterAction(private val fragment: OlympicScheduleAllFilterableFragment) : () -> Unit {

    override fun invoke() {
        fragment.editMyCountry()
    }

}
