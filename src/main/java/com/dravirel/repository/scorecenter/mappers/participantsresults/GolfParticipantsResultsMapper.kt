/*
 * Turns a golf participants-results GraphQL fragment into ranking rows for a standings list. map
 * walks each edge and takes the golf variant of the node's result. It passes that result, with the
 * participant's team and person fragments, to mapParticipantResult, which builds one
 * DefaultStandingRow from rank, result total and the mapped participant. Edges without a golf
 * result or any participant are dropped, and the remaining rows keep edge order.
 */
package com.dravirel.repository.scorecenter.mappers.participantsresults

import com.dravirel.business.model.scorecenter.standings.teamsports.common.DefaultRankingInfo
import com.dravirel.business.model.scorecenter.standings.teamsports.common.RankingResultStandingRow
import com.dravirel.business.model.scorecenter.standings.teamsports.common.RankingValues
import com.dravirel.graphql.fragment.EventParticipantResultFragment
import com.dravirel.graphql.fragment.GolfParticipantsResultsFragment
import com.dravirel.graphql.fragment.PersonWithNationalityFragmentLight
import com.dravirel.graphql.fragment.TeamSportParticipantFragmentLight
import com.dravirel.repository.scorecenter.mappers.ParticipantMapper

import javax.inject.Inject

class GolfParticipantsResultsMapper @Inject constructor(
    private val participantMapper: ParticipantMapper
) {
    fun map(event: GolfParticipantsResultsFragment): List<RankingResultStandingRow> {
        return event.golfParticipantsResults
            .edges
            .mapNotNull { edge ->
                val participant = edge.node?.participant
                // A null node, a null result or a non-golf result yields null here, which
                // mapNotNull skips. For example, three edges where one lacks a golf result give
                // two rows.
                edge.node?.eventParticipantResultFragment?.result?.onGolfEventResult?.let { result ->
                    mapParticipantResult(
                        result = result,
                        teamFragment = participant?.teamSportParticipantFragmentLight,
                        personFragment = participant?.personWithNationalityFragmentLight
                    )
                }
            }
    }

    fun mapParticipantResult(
        result: EventParticipantResultFragment.OnGolfEventResult,
        teamFragment: TeamSportParticipantFragmentLight?,
        personFragment: PersonWithNationalityFragmentLight?
    ): RankingResultStandingRow.DefaultStandingRow? {
        val rankingInfo = DefaultRankingInfo(rank = result.rank)

        // A team fragment takes precedence; the person fragment is only used when there is no team
        val participant = if (teamFragment != null) {
            participantMapper.mapTeam(teamFragment)
        } else {
            personFragment?.let {
                participantMapper.mapPerson(it)
            }
        }

        // The fragment's raw result value becomes the row's total unchanged; no parsing or
        // formatting happens here.
        val sanction = RankingValues.DefaultRankingValues(
            total = result.result
        )

        // Without a participant no row is built, even when rank and result exist; the null makes
        // map drop that edge.
        return if (participant != null) {
            RankingResultStandingRow.DefaultStandingRow(
                participant = participant, values = sanction, info = rankingInfo
            )
        } else {
            null
        }
    }
}
