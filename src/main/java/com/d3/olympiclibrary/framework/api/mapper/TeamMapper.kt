/*
 * Turns a possibly null remote competitor into a team entity, handing country and athlete
 * conversion to the two injected mappers. A null competitor or missing fields still produce a
 * team, with an empty country and no athletes.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.AthleteCompetitorsEntity
import com.d3.olympiclibrary.domain.entity.MatchEntity
import com.d3.olympiclibrary.domain.entity.TeamEntity
import com.d3.olympiclibrary.framework.api.models.response.medals.Competitor
import com.d3.olympiclibrary.framework.api.models.response.medals.CountryResponse

open class TeamMapper(val countryMapper: CountryMapper,
                      val athleteCompetitorsMapper: AthleteCompetitorsMapper) {

    fun fromRemote(remote: Competitor?): TeamEntity? {
        val isWinner = TeamEntity.Companion.WinnerOrLoser.fromString(remote?.wlt)
        val athleteList: MutableList<AthleteCompetitorsEntity> = mutableListOf()
        remote?.athletes?.let {
            athleteList.addAll(athleteCompetitorsMapper.fromRemote(it))
        }
        // A missing country is replaced by a response with two empty strings, so the country
        // mapper never receives null.
        val country = remote?.country ?: CountryResponse("", "")
        return TeamEntity(country = countryMapper.fromRemote(country),
                atheltes = athleteList,
                type = MatchEntity.MatchType.find(remote?.type),
                winnerOrloser = isWinner)
    }
}
