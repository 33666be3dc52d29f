/*
 * Maps one event entry of an athlete into an AthleteEventEntity by parsing its start and end
 * dates, resolving its status and medal, and adapting its link for mobile. Missing dates, url or
 * discipline data become null fields rather than placeholders.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.AthleteEventEntity
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.framework.api.models.response.medals.AthelteEventResponse
import com.d3.olympiclibrary.framework.ui.utils.parseFromBackend
import com.d3.olympiclibrary.framework.ui.utils.safeUriForMobile
import java.util.Locale

class AthleteEventMapper(
    val teamMapper: TeamMapper,
    val videoMapper: VideoMapper,
    val sportsMapper: SportsMapper,
    val locale: Locale
) : EntityMapper<AthelteEventResponse, AthleteEventEntity> {

    override  fun fromRemote(remote: AthelteEventResponse): AthleteEventEntity {

        // Only an explicit true gives GOLD; false or null both give UNKNOWN, and no other medal
        // type is produced here.
        val medal = if (remote.isGold == true) EventEntity.MedalType.GOLD else EventEntity.MedalType.UNKNOWN

        // Both code and name must be present; if either is null the event carries no sport.
        val sport =  if(remote.disciplineCode != null &&  remote.disciplineName != null) {
            SportEntity(remote.disciplineCode, remote.disciplineName)
        }  else null


        // An empty url is treated like a missing one, so safeUriForMobile only runs on a non-empty
        // path.
        val urlPath =
            if (remote.url.isNullOrEmpty()) null else remote.url

        return AthleteEventEntity(
            remote.startdate?.parseFromBackend(),
            remote.enddate?.parseFromBackend(),
            medal,
            remote.rsc,
            EventEntity.Status.find(remote.status),
            remote.eventStatusLabel,
            remote.phaselabel,
            remote.eventlabel,
            urlPath?.safeUriForMobile(),
            sport
        )
    }

    override fun toRemote(entity: AthleteEventEntity): AthelteEventResponse {
        TODO("Not yet implemented")
    }
}
