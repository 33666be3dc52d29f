/*
 * The calendar/results of an event: newInstance(eventId).
 */
package com.dravirel.presentation.scorecenter.calendarresults.allsports.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dravirel.presentation.scorecenter.calendarresults.allsports.CalendarResultsEventViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects this fragment through the Hilt_CalendarResultsEventFragment base it extends.
 */
@AndroidEntryPoint
class CalendarResultsEventFragment : Hilt_CalendarResultsEventFragment() {

    /**
     * Created lazily on first access, scoped to this fragment and kept across configuration
     * changes.
     */
    override val viewModel: CalendarResultsEventViewModel by viewModels()

    companion object {
        fun newInstance(eventId: String) = CalendarResultsEventFragment().apply {
            // Arguments survive fragment re-creation, unlike constructor parameters.
            arguments = bundleOf(CalendarResultsEventViewModel.EVENT_ID to eventId)
        }
    }
}
