/*
 * Copies a medal tally from the response into a MedalEntity field by field; the only renamed field
 * is tot, which becomes total. The country and sport medal mappers reuse it for their medals part.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.MedalEntity
import com.d3.olympiclibrary.framework.api.models.response.medals.Medals

open class MedalMapper : EntityMapper<Medals, MedalEntity> {

    override fun fromRemote(remote: Medals): MedalEntity {
        return MedalEntity(
            gold = remote.gold,
            tot = remote.tot,
            rank = remote.rank,
            silver = remote.silver,
            bronze = remote.bronze,
        )
    }

    override fun toRemote(entity: MedalEntity): Medals = TODO("not implemented")
}
