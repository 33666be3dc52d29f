/*
 * Zero-argument callback whose invocation calls the fragment's editMySports method directly.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.filterable

class EditMySportsFinalAction(private val fragment: OlympicScheduleAllFilterableFragment) : () -> Unit {

    override fun invoke() {
        fragment.editMySports()
    }

}
