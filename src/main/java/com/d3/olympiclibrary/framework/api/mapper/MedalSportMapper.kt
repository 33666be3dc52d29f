/*
 * Builds a sport medal-table row by passing the response's nested medals and sport parts to the
 * injected MedalMapper and SportsMapper and combining the two results into one item entity.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.MedalSportItemEntity
import com.d3.olympiclibrary.framework.api.models.response.medals.MedalSportResponse

open class MedalSportMapper(
    private val medalMapper: MedalMapper,
    private val sportsMapper: SportsMapper
) : EntityMapper<MedalSportResponse, MedalSportItemEntity> {

    override fun fromRemote(remote: MedalSportResponse): MedalSportItemEntity {
        return MedalSportItemEntity(
            medals = medalMapper.fromRemote(remote.medals),
            sport = sportsMapper.fromRemote(remote.sport),
        )
    }

    override fun toRemote(entity: MedalSportItemEntity): MedalSportResponse = TODO("not implemented")
}
