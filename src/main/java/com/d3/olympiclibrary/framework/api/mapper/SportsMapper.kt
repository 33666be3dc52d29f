/*
 * Copies a sport's code and name from the response into a SportEntity. MedalSportMapper uses it
 * for the sport part of a medal row.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.framework.api.models.response.sports.SportsItems

open class SportsMapper : EntityMapper<SportsItems, SportEntity> {

    override fun fromRemote(remote: SportsItems): SportEntity {
        return SportEntity(
            code = remote.code,
            name = remote.name,
        )
    }

    override fun toRemote(entity: SportEntity): SportsItems = TODO("not implemented")
}
