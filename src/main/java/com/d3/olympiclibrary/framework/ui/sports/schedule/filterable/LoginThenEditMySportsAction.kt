/*
 * Calls the fragment's login with an EditMySportsAction bound to the same fragment.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.filterable

class LoginThenEditMySportsAction(private val fragment: OlympicScheduleAllFilterableFragment) : () -> Unit {

    override fun invoke() {
        fragment.login(EditMySportsAction(fragment))
    }

}
