/*
 * The match page, opened from a match card: newInstance(card) keeps what the card shows (for the
 * hero) and the match's event id, the number its id ends with (for the tabs' data).
 */
package com.dravirel.presentation.matchpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dravirel.business.model.matchpage.tabs.MatchPageTabTypeModel
import com.dravirel.legacyuicomponents.widget.matchhero.MatchHeroContainer
import com.dravirel.legacyuicomponents.widget.sportevent.model.MatchCardListItem
import com.dravirel.presentation.R
import com.dravirel.presentation.common.tabs.BaseOnDemandTabManagerFragment
import com.dravirel.presentation.matchpage.livecomment.ui.MatchPageLiveCommentFeedFragment
import com.dravirel.presentation.matchpage.timeline.TeamSportsTimelineFragment

class MatchPageFragment : BaseOnDemandTabManagerFragment<MatchPageTabTypeModel>() {

    private val eventId: Int get() = requireArguments().getInt(EVENT_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val tabs = super.onCreateView(inflater, container, savedInstanceState)
        val args = requireArguments()
        val hero = MatchHeroContainer(inflater.context).apply {
            id = R.id.matchPageHeaderContainer
            bind(args.getString(HOME), args.getString(AWAY), args.getString(SCORE),
                if (args.getBoolean(IS_LIVE)) getString(R.string.blacksdk_match_page_live) else args.getString(INFO))
        }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(hero, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(tabs, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showTabs(TEAM_SPORTS_TABS)
    }

    override fun tabTitle(tab: MatchPageTabTypeModel): String = when (tab) {
        MatchPageTabTypeModel.LIVE_COMMENTARY -> getString(R.string.blacksdk_match_page_live_comments)
        else -> getString(R.string.blacksdk_match_page_timeline)
    }

    override fun createTabFragment(tab: MatchPageTabTypeModel): Fragment = when (tab) {
        MatchPageTabTypeModel.LIVE_COMMENTARY -> MatchPageLiveCommentFeedFragment.newInstance(eventId)
        else -> TeamSportsTimelineFragment.newInstance(eventId)
    }

    companion object {
        const val EVENT_ID = "event_id"
        const val HOME = "home"
        const val AWAY = "away"
        const val SCORE = "score"
        const val INFO = "info"
        const val IS_LIVE = "is_live"

        /** A team-sport match's tabs: its summary (the timeline) and its live comments. */
        val TEAM_SPORTS_TABS = listOf(MatchPageTabTypeModel.SUMMARY, MatchPageTabTypeModel.LIVE_COMMENTARY)

        fun newInstance(card: MatchCardListItem) = MatchPageFragment().apply {
            arguments = bundleOf(
                EVENT_ID to (card.id.substringAfterLast('-').toIntOrNull() ?: 0),
                HOME to card.home, AWAY to card.away,
                SCORE to if (card.homeScore != null && card.awayScore != null) "${card.homeScore} - ${card.awayScore}" else null,
                INFO to card.info, IS_LIVE to card.isLive
            )
        }
    }
}
