/*
 * Converts a competitor response into an AthleteCompetitorsEntity by copying its code, name and
 * surname across unchanged.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.AthleteCompetitorsEntity
import com.d3.olympiclibrary.framework.api.models.response.medals.AthleteCompetitorsResponse

class AthleteCompetitorsMapper : EntityMapper<AthleteCompetitorsResponse, AthleteCompetitorsEntity> {

    override  fun fromRemote(remote: AthleteCompetitorsResponse): AthleteCompetitorsEntity {
        // No defaults are applied here, so any nulls in the response reach the entity as they are.
        return AthleteCompetitorsEntity(
            remote.code,
            remote.name,
            remote.surname
        )
    }

    override fun toRemote(entity: AthleteCompetitorsEntity): AthleteCompetitorsResponse {
        TODO("not implemented")
    }
}
