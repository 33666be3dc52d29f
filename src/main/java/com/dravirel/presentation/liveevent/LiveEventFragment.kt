/*
 * A live event's tabs: news (the recurring event's feed), standings and calendar/results (by the
 * event's id).
 */
package com.dravirel.presentation.liveevent

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dravirel.presentation.liveevent.calendarresults.ui.LiveEventCalendarResultsFragment
import com.dravirel.presentation.liveevent.news.LiveEventNewsFeedFragment
import com.dravirel.presentation.liveevent.standings.LiveEventStandingsFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LiveEventFragment : Hilt_LiveEventFragment<LiveEventTab>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows every tab in declaration order: news, then standings, then calendar/results.
        showTabs(LiveEventTab.values().toList())
    }

    /**
     * Each tab's title comes from its own string resource.
     */
    override fun tabTitle(tab: LiveEventTab): String = getString(tab.titleRes)

    /**
     * The base calls this for each tab. Each call builds a new fragment from this fragment's
     * arguments.
     */
    override fun createTabFragment(tab: LiveEventTab): Fragment {
        val args = requireArguments()
        // A missing event id becomes an empty string, so the standings and calendar fragments,
        // which take a non-null id, can still be built.
        val eventId = args.getString(EVENT_ID).orEmpty()
        return when (tab) {
            // News is keyed by sport and recurring event, both possibly null, and not by the event
            // id.
            LiveEventTab.NEWS -> LiveEventNewsFeedFragment.newInstance(args.getString(SPORT_ID), args.getString(RECURRING_EVENT_ID))
            LiveEventTab.STANDINGS -> LiveEventStandingsFragment.newInstance(eventId)
            LiveEventTab.CALENDAR_RESULTS -> LiveEventCalendarResultsFragment.newInstance(eventId)
        }
    }

    companion object {
        const val SPORT_ID = "sport_id"
        const val RECURRING_EVENT_ID = "recurring_event_id"
        const val EVENT_ID = "event_id"

        /**
         * Only the event id must be non-null. The keys are the same ones createTabFragment reads
         * back.
         */
        fun newInstance(sportId: String?, recurringEventId: String?, eventId: String) = LiveEventFragment().apply {
            arguments = bundleOf(SPORT_ID to sportId, RECURRING_EVENT_ID to recurringEventId, EVENT_ID to eventId)
        }
    }
}
