/*
 * Zero-argument callback that runs the fragment's editMySports when it is invoked.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.filterable

class EditMySportsAction(private val fragment: OlympicScheduleAllFilterableFragment) : () -> Unit {

    override fun invoke() {
        fragment.editMySports()
    }

}
