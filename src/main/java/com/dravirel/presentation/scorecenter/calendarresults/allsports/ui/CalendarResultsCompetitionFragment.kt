/*
 * The calendar/results of a competition (taxonomy): newInstance(taxonomyId).
 */
package com.dravirel.presentation.scorecenter.calendarresults.allsports.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dravirel.presentation.scorecenter.calendarresults.allsports.CalendarResultsCompetitionViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CalendarResultsCompetitionFragment : Hilt_CalendarResultsCompetitionFragment() {

    /**
     * viewModels() scopes the view model to this fragment, and Hilt fills its SavedStateHandle
     * from the fragment's arguments, which is how TAXONOMY_ID reaches it.
     */
    override val viewModel: CalendarResultsCompetitionViewModel by viewModels()

    companion object {
        // The id is stored under the view model's own key; a fragment created without newInstance
        // has no taxonomy id, so its loads end in the error message.
        fun newInstance(taxonomyId: String) = CalendarResultsCompetitionFragment().apply {
            arguments = bundleOf(CalendarResultsCompetitionViewModel.TAXONOMY_ID to taxonomyId)
        }
    }
}
