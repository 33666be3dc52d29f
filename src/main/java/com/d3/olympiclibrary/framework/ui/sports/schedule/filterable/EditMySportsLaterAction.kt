/*
 * Zero-argument callback that calls editMySports; SignupThenEditMySportsAction passes it to
 * signup.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.filterable

class EditMySportsLaterAction(private val fragment: OlympicScheduleAllFilterableFragment) : () -> Unit {

    override fun invoke() {
        fragment.editMySports()
    }

}
