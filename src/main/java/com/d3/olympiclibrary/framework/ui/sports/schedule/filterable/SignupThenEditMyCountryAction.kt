/*
 * Calls the fragment's signup with an EditMyCountryLaterAction bound to the same fragment.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.filterable

class SignupThenEditMyCountryAction(private val fragment: OlympicScheduleAllFilterableFragment) : () -> Unit {

    override fun invoke() {
        fragment.signup(EditMyCountryLaterAction(fragment))
    }

}
