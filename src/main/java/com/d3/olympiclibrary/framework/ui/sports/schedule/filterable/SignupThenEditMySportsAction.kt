/*
 * Calls the fragment's signup with an EditMySportsLaterAction bound to the same fragment.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.filterable

class SignupThenEditMySportsAction(private val fragment: OlympicScheduleAllFilterableFragment) : () -> Unit {

    override fun invoke() {
        fragment.signup(EditMySportsLaterAction(fragment))
    }

}
