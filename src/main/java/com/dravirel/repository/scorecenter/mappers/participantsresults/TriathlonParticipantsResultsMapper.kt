/*
 * Turns a triathlon participants-results GraphQL fragment into ranking rows for a standings list.
 * map iterates the edges, keeps only nodes whose result resolves to the triathlon variant, and
 * hands each one to mapParticipantResult with the participant's team and person fragments.
 * mapParticipantResult combines rank, result total and the mapped participant into a
 * DefaultStandingRow. Edges missing a triathlon result or any participant are dropped, so the list
 * may be shorter than the edges, and it keeps their order.
 */
package com.dravirel.repository.scorecenter.mappers.participantsresults

import com.dravirel.business.model.scorecenter.standings.teamsports.common.DefaultRankingInfo
import com.dravirel.business.model.scorecenter.standings.teamsports.common.RankingResultStandingRow
import com.dravirel.business.model.scorecenter.standings.teamsports.common.RankingValues
import com.dravirel.graphql.fragment.EventParticipantResultFragment
import com.dravirel.graphql.fragment.PersonWithNationalityFragmentLight
import com.dravirel.graphql.fragment.TeamSportParticipantFragmentLight
import com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment
import com.dravirel.repository.scorecenter.mappers.ParticipantMapper

import javax.inject.Inject

class TriathlonParticipantsResultsMapper @Inject constructor(
    private val participantMapper: ParticipantMapper
) {
    fun map(event: TriathlonParticipantsResultsFragment): List<RankingResultStandingRow> {
        return event.triathlonParticipantsResults
            .edges
            .mapNotNull { edge ->
                val participant = edge.node?.participant
                // Null at any step (node, result or triathlon variant) makes this expression null,
                // and mapNotNull skips the edge. For example, two edges where one holds another
                // sport's result give one row.
                edge.node?.eventParticipantResultFragment?.result?.onTriathlonEventResult?.let { result ->
                    mapParticipantResult(
                        result = result,
                        teamFragment = participant?.teamSportParticipantFragmentLight,
                        personFragment = participant?.personWithNationalityFragmentLight
                    )
                }
            }
    }

    fun mapParticipantResult(
        result: EventParticipantResultFragment.OnTriathlonEventResult,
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

        // The result value passes through as the total untouched; the rank goes separately into
        // rankingInfo above.
        val sanction = RankingValues.DefaultRankingValues(
            total = result.result
        )

        // A null here is the signal for map to discard the edge; no row is ever emitted without a
        // team or a person.
        return if (participant != null) {
            RankingResultStandingRow.DefaultStandingRow(
                participant = participant, values = sanction, info = rankingInfo
            )
        } else {
            null
        }
    }
}
