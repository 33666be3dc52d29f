/*
 * The screen of a live event (its sport, recurring event and event ids and its title in the
 * intent): the live event's tabs.
 */
package com.dravirel.presentation.liveevent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dravirel.presentation.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LiveEventActivity : Hilt_LiveEventActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        setContentView(R.layout.activity_live_event)
        title = intent.getStringExtra(EXTRA_TITLE)
        val eventId = intent.getStringExtra(EXTRA_EVENT_ID)
        // On recreation the fragment manager restores the tab fragment by itself, so adding it
        // again would stack a second one. With no event id the container stays empty.
        if (savedInstanceState == null && eventId != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.live_event_container, LiveEventFragment.newInstance(
                    intent.getStringExtra(EXTRA_SPORT_ID), intent.getStringExtra(EXTRA_RECURRING_EVENT_ID), eventId))
                .commit()
        }
    }

    companion object {
        /**
         * These keys must match the ones onCreate reads back from the intent.
         */
        const val EXTRA_SPORT_ID = "sport_id"
        const val EXTRA_RECURRING_EVENT_ID = "recurring_event_id"
        const val EXTRA_EVENT_ID = "event_id"
        const val EXTRA_TITLE = "title"

        /**
         * Only the event id must be non-null. The other extras may be null and are then read back
         * as null.
         */
        fun newIntent(context: Context, sportId: String?, recurringEventId: String?, eventId: String, title: String?): Intent =
            Intent(context, LiveEventActivity::class.java)
                .putExtra(EXTRA_SPORT_ID, sportId)
                .putExtra(EXTRA_RECURRING_EVENT_ID, recurringEventId)
                .putExtra(EXTRA_EVENT_ID, eventId)
                .putExtra(EXTRA_TITLE, title)
    }
}
