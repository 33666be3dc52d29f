/*
 * Callback that asks the fragment's sports view model to load the sports again.
 */
package com.d3.olympiclibrary.framework.ui.medals.filterdiscipline

class SportsReloadAction(private val fragment: FilterDisciplineDialogFragment) : () -> Unit {
    override fun invoke() {
        fragment.olympicSportsViewModel.getSports()
    }
}
