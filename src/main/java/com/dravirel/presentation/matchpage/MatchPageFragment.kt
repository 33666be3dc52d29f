/*
 * The match page, opened from a match card: newInstance(card) keeps what the card shows (for the
 * hero) and the match's event id, the number its id ends with (for the tabs' data). A head-to-head
 * match has the timeline, line-up, live comments and the back end's web tab; a card that is no
 * head-to-head (a ranking sport's event) has its results. The header's alerts button opens the
 * match's alerts.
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
import com.dravirel.presentation.matchpage.alert.MatchAlertsFragment
import com.dravirel.presentation.matchpage.lineup.ui.LineupFragment
import com.dravirel.presentation.matchpage.livecomment.ui.MatchPageLiveCommentFeedFragment
import com.dravirel.presentation.matchpage.rankingresults.RankingResultsFragment
import com.dravirel.presentation.matchpage.webview.ui.MatchPageDynamicTabFragment
import com.dravirel.presentation.matchpage.timeline.TeamSportsTimelineFragment
import com.google.android.material.button.MaterialButton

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
            addView(MaterialButton(inflater.context).apply {
                id = R.id.matchPageAlertsButton
                setText(R.string.blacksdk_match_page_alerts)
                setOnClickListener { openAlerts() }
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(tabs, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showTabs(if (requireArguments().getBoolean(IS_RANKING)) RANKING_SPORTS_TABS else TEAM_SPORTS_TABS)
    }

    private fun openAlerts() {
        parentFragmentManager.beginTransaction()
            .replace((requireView().parent as View).id, MatchAlertsFragment.newInstance(eventId))
            .addToBackStack(null)
            .commit()
    }

    override fun tabTitle(tab: MatchPageTabTypeModel): String = when (tab) {
        MatchPageTabTypeModel.LIVE_COMMENTARY -> getString(R.string.blacksdk_match_page_live_comments)
        MatchPageTabTypeModel.TEAMS_LINEUP -> getString(R.string.blacksdk_match_page_lineup)
        MatchPageTabTypeModel.MATCH_RESULTS -> getString(R.string.blacksdk_match_page_results)
        MatchPageTabTypeModel.UNKNOWN -> getString(R.string.blacksdk_match_page_more)
        else -> getString(R.string.blacksdk_match_page_timeline)
    }

    override fun createTabFragment(tab: MatchPageTabTypeModel): Fragment = when (tab) {
        MatchPageTabTypeModel.LIVE_COMMENTARY -> MatchPageLiveCommentFeedFragment.newInstance(eventId)
        MatchPageTabTypeModel.TEAMS_LINEUP -> LineupFragment.newInstance(eventId)
        MatchPageTabTypeModel.MATCH_RESULTS -> RankingResultsFragment.newInstance(eventId)
        MatchPageTabTypeModel.UNKNOWN -> MatchPageDynamicTabFragment.newInstance(eventId)
        else -> TeamSportsTimelineFragment.newInstance(eventId)
    }

    companion object {
        const val EVENT_ID = "event_id"
        const val HOME = "home"
        const val AWAY = "away"
        const val SCORE = "score"
        const val INFO = "info"
        const val IS_LIVE = "is_live"
        const val IS_RANKING = "is_ranking"

        /**
         * A team-sport match's tabs: its summary (the timeline), line-up, live comments and the tab
         * the app has no screen of its own for (UNKNOWN: the back end's page, in a web view).
         */
        val TEAM_SPORTS_TABS = listOf(MatchPageTabTypeModel.SUMMARY, MatchPageTabTypeModel.TEAMS_LINEUP,
            MatchPageTabTypeModel.LIVE_COMMENTARY, MatchPageTabTypeModel.UNKNOWN)

        /** A ranking sport's event: its results. */
        val RANKING_SPORTS_TABS = listOf(MatchPageTabTypeModel.MATCH_RESULTS)

        fun newInstance(card: MatchCardListItem) = MatchPageFragment().apply {
            arguments = bundleOf(
                EVENT_ID to (card.id.substringAfterLast('-').toIntOrNull() ?: 0),
                HOME to card.home, AWAY to card.away,
                SCORE to if (card.homeScore != null && card.awayScore != null) "${card.homeScore} - ${card.awayScore}" else null,
                INFO to card.info, IS_LIVE to card.isLive, IS_RANKING to (card.home == null || card.away == null)
            )
        }
    }
}
