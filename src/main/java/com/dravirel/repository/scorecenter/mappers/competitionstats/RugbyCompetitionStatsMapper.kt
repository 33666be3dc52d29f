/*
 * Turns a rugby competition stats connection into a list of CompetitionStats. map walks the edges
 * and, for each present node, resolves the participant and the typed stat value with the two
 * helpers. An entry is kept only when both resolve, so unknown participant kinds and value types
 * drop out silently.
 */
package com.dravirel.repository.scorecenter.mappers.competitionstats

import com.dravirel.business.model.common.sportdata.ValueTypeEnum
import com.dravirel.business.model.common.sportdata.participant.Participant
import com.dravirel.business.model.matchpage.stats.StatValue
import com.dravirel.business.model.scorecenter.competitionstats.CompetitionStats
import com.dravirel.graphql.fragment.RugbyCompetitionStatsConnectionFragment
import com.dravirel.graphql.fragment.RugbyCompetitionStatsItemFragment
import com.dravirel.repository.scorecenter.mappers.ParticipantMapper
import javax.inject.Inject

class RugbyCompetitionStatsMapper @Inject constructor(
    private val participantMapper: ParticipantMapper
) {

    /**
     * The team fragment is checked first, so when both fragments are present the result is a team.
     * When neither is present the result is null.
     */
    fun mapParticipant(participant: RugbyCompetitionStatsItemFragment.Participant): Participant? = when {
        participant.teamFragment != null -> participantMapper.mapTeam(participant.teamFragment!!)
        participant.personWithTeamFragment != null -> participantMapper.mapPersonWithTeam(participant.personWithTeamFragment!!)
        else -> null
    }

    /**
     * The value type must equal a ValueTypeEnum name exactly; otherwise the result is null and the
     * item is discarded by map.
     */
    fun mapStatValue(rugbyCompetitionStatsItem: RugbyCompetitionStatsItemFragment): StatValue? =
        ValueTypeEnum
            .values()
            .firstOrNull { it.name == rugbyCompetitionStatsItem.valueType.rawValue }
            ?.let {
                StatValue(rugbyCompetitionStatsItem.value.toFloat(), it)
            }

    fun map(fragment: RugbyCompetitionStatsConnectionFragment): List<CompetitionStats> {
        // Edges whose node is null yield nothing.
        return fragment.edges.mapNotNull { edge ->
            edge.node?.let { node ->
                val rugbyCompetitionStatsItem = node.rugbyCompetitionStatsItemFragment

                val participant = mapParticipant(rugbyCompetitionStatsItem.participant)
                val statValue = mapStatValue(rugbyCompetitionStatsItem)

                // The item's rank is passed through unchanged; only the participant and the value
                // can cause an item to be dropped.
                if (participant != null && statValue != null)
                    CompetitionStats(
                        rugbyCompetitionStatsItem.rank,
                        participant,
                        statValue
                    )
                else null
            }
        }
    }
}
