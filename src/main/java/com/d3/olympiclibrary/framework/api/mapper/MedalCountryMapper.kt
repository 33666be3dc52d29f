/*
 * Builds a country medal-table row by passing the response's nested medals and country parts to
 * the injected MedalMapper and CountryMapper and combining the two results into one item entity.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.MedalCountryItemEntity
import com.d3.olympiclibrary.framework.api.models.response.medals.MedalCountryResponse

open class MedalCountryMapper(
    private val medalMapper: MedalMapper,
    private val countryMapper: CountryMapper
) : EntityMapper<MedalCountryResponse, MedalCountryItemEntity> {

    override fun fromRemote(remote: MedalCountryResponse): MedalCountryItemEntity {
        return MedalCountryItemEntity(
            medals = medalMapper.fromRemote(remote.medals),
            countryEntity = countryMapper.fromRemote(remote.country),
        )
    }

    override fun toRemote(entity: MedalCountryItemEntity): MedalCountryResponse = TODO("not implemented")
}
