/*
 * Turns a wrapped remote top-medalist response into a WrapperData for the domain layer, and is
 * passed around as a function from WrapperResponse. Each call builds new mappers, giving the
 * country mapper the configured flags. It maps the headers, the medalist list, analytics and
 * footer from the same response, then adds the language info and tier held by the setup. The
 * result is typed Any, so callers must cast it back.
 */
package com.d3.olympiclibrary.framework.datasource

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.framework.api.mapper.AnalyticsMapper
import com.d3.olympiclibrary.framework.api.mapper.AthleteMapper
import com.d3.olympiclibrary.framework.api.mapper.CountryMapper
import com.d3.olympiclibrary.framework.api.mapper.FooterMapper
import com.d3.olympiclibrary.framework.api.mapper.HeaderMapper
import com.d3.olympiclibrary.framework.api.mapper.MedalMapper
import com.d3.olympiclibrary.framework.api.mapper.SportsMapper
import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.d3.olympiclibrary.framework.api.models.response.TopMedalistResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.WrapperResponse

class TopMedalistsMapping(
    private val config: ConfigEntity,
    private val setup: OlympicRepositoryImpl.Setup
) : (WrapperResponse<*>) -> Any {

    /**
     * response.modules must be both a TopMedalistResponse and a BaseResponse, or the `as` casts
     * throw ClassCastException.
     */
    override fun invoke(response: WrapperResponse<*>): Any {
        val athleteDetailMapper =
            AthleteMapper(SportsMapper(), CountryMapper(config.flags), MedalMapper())
        return WrapperData(
            HeaderMapper().fromRemote(response.headers),
            athleteDetailMapper.fromRemote((response.modules as TopMedalistResponse).topMedalist
                ?: emptyList()),
            setup.languageInfo,
            setup.tier,
            AnalyticsMapper().fromRemote(response.modules as BaseResponse),
            FooterMapper().fromRemote(response.modules as BaseResponse)
        )
    }
}
