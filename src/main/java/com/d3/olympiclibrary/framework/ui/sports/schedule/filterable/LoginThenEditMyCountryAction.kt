/*
 * Calls the fragment's login with an EditMyCountryAction bound to the same fragment.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.filterable

class LoginThenEditMyCountryAction(private val fragment: OlympicScheduleAllFilterableFragment) : () -> Unit {

    override fun invoke() {
        fragment.login(EditMyCountryAction(fragment))
    }

}
