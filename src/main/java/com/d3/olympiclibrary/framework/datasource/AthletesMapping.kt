/*
 * Maps a wrapped remote athlete-list response into WrapperData for the domain layer. Each call
 * builds an AthleteWrapperMapper from new sport, country and medal mappers, with the country
 * mapper given the configured flags. It maps headers, athletes, analytics and footer from the one
 * response and adds the setup's language info and tier.
 */
package com.d3.olympiclibrary.framework.datasource

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.framework.api.mapper.AnalyticsMapper
import com.d3.olympiclibrary.framework.api.mapper.AthleteWrapperMapper
import com.d3.olympiclibrary.framework.api.mapper.CountryMapper
import com.d3.olympiclibrary.framework.api.mapper.FooterMapper
import com.d3.olympiclibrary.framework.api.mapper.HeaderMapper
import com.d3.olympiclibrary.framework.api.mapper.MedalMapper
import com.d3.olympiclibrary.framework.api.mapper.SportsMapper
import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.AthletesResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.WrapperResponse

class AthletesMapping(
    private val config: ConfigEntity,
    private val setup: OlympicRepositoryImpl.Setup
) : (WrapperResponse<*>) -> Any {

    /**
     * response.modules must be both an AthletesResponse and a BaseResponse, or the casts throw
     * ClassCastException. No sport is passed to the athlete mapper here.
     */
    override fun invoke(response: WrapperResponse<*>): Any {
        val athleteMapper =
            AthleteWrapperMapper(SportsMapper(), CountryMapper(config.flags), MedalMapper())
        return WrapperData(
            HeaderMapper().fromRemote(response.headers),
            athleteMapper.fromRemote((response.modules as AthletesResponse).athletes),
            setup.languageInfo,
            setup.tier,
            AnalyticsMapper().fromRemote(response.modules as BaseResponse),
            FooterMapper().fromRemote(response.modules as BaseResponse)
        )
    }
}
