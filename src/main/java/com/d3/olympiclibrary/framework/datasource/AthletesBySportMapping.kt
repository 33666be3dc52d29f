/*
 * Maps a wrapped remote response listing the athletes of one sport into WrapperData. It works like
 * the plain athlete list mapping, except that the sport read from the response module is also
 * handed to the AthleteWrapperMapper. Headers, analytics and footer come from the same response,
 * and the setup supplies language info and tier.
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

class AthletesBySportMapping(
    private val config: ConfigEntity,
    private val setup: OlympicRepositoryImpl.Setup
) : (WrapperResponse<*>) -> Any {

    override fun invoke(response: WrapperResponse<*>): Any {
        // The module's sport is the fourth constructor argument, so the mapper receives the sport
        // together with the athletes it maps. AthletesMapping builds the same mapper without this
        // argument.
        val athleteMapper =
            AthleteWrapperMapper(
                SportsMapper(),
                CountryMapper(config.flags),
                MedalMapper(),
                (response.modules as AthletesResponse).sport
            )
        // response.modules must be both an AthletesResponse and a BaseResponse, or the casts throw
        // ClassCastException.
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
