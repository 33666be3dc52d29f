/*
 * Turns a swimming participants-results GraphQL fragment into ranking rows for a standings list.
 * map walks each edge, picks the swimming variant of the node's result and passes it, with the
 * participant's team and person fragments, to mapParticipantResult. That method builds one
 * DefaultStandingRow from rank, result total and the mapped participant. An edge is dropped when
 * it has no swimming result or no participant at all, so the row count can be below the edge
 * count, and order follows the edges.
 */
package com.dravirel.repository.scorecenter.mappers.participantsresults

import com.dravirel.business.model.scorecenter.standings.teamsports.common.DefaultRankingInfo
import com.dravirel.business.model.scorecenter.standings.teamsports.common.RankingResultStandingRow
import com.dravirel.business.model.scorecenter.standings.teamsports.common.RankingValues
import com.dravirel.graphql.fragment.EventParticipantResultFragment
import com.dravirel.graphql.fragment.PersonWithNationalityFragmentLight
import com.dravirel.graphql.fragment.SwimmingParticipantsResultsFragment
import com.dravirel.graphql.fragment.TeamSportParticipantFragmentLight
import com.dravirel.repository.scorecenter.mappers.ParticipantMapper

import javax.inject.Inject

class SwimmingParticipantsResultsMapper @Inject constructor(
    private val participantMapper: ParticipantMapper
) {
    fun map(event: SwimmingParticipantsResultsFragment): List<RankingResultStandingRow> {
        return event.swimmingParticipantsResults
            .edges
            .mapNotNull { edge ->
                val participant = edge.node?.participant
                // A missing node or result, or a result of another sport, ends the chain with
                // null, and mapNotNull then omits that edge. For example, four edges with one
                // empty node give three rows.
                edge.node?.eventParticipantResultFragment?.result?.onSwimmingEventResult?.let { result ->
                    mapParticipantResult(
                        result = result,
                        teamFragment = participant?.teamSportParticipantFragmentLight,
                        personFragment = participant?.personWithNationalityFragmentLight
                    )
                }
            }
    }

    fun mapParticipantResult(
        result: EventParticipantResultFragment.OnSwimmingEventResult,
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

        // The result string is copied as the total with no conversion, so its format is whatever
        // the fragment holds.
        val sanction = RankingValues.DefaultRankingValues(
            total = result.result
        )

        // Returning null rather than a row without a participant keeps every emitted row tied to a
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
