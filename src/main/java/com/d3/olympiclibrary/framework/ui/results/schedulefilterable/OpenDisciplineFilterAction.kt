/*
 * A no-argument callback that opens the fragment's discipline filter dialog each time it is
 * invoked.
 */
package com.d3.olympiclibrary.framework.ui.results.schedulefilterable

class OpenDisciplineFilterAction(private val fragment: OlympicScheduleMainFilterableFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.showDisciplineFilterDialog()
    }

}
