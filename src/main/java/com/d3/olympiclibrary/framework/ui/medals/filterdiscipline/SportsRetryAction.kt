/*
 * Callback that re-requests sports through the fragment's view model, just as SportsReloadAction
 * does.
 */
package com.d3.olympiclibrary.framework.ui.medals.filterdiscipline

class SportsRetryAction(private val fragment: FilterDisciplineDialogFragment) : () -> Unit {
    override fun invoke() {
        fragment.olympicSportsViewModel.getSports()
    }
}
