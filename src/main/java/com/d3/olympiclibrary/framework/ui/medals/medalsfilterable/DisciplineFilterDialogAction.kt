/*
 * A zero-argument callback that opens the discipline filter dialog on the given fragment.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsfilterable

class DisciplineFilterDialogAction(
    private val fragment: OlympicMedalsFilterableFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.showDisciplineFilterDialog()
    }
}
