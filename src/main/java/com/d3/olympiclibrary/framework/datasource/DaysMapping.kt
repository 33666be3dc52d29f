/*
 * Maps a wrapped remote list of days into WrapperData using a new DayMapper on each call. Headers,
 * analytics and footer come from the same response, and the setup supplies language info and tier.
 * No ConfigEntity is needed.
 */
package com.d3.olympiclibrary.framework.datasource

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.framework.api.mapper.AnalyticsMapper
import com.d3.olympiclibrary.framework.api.mapper.DayMapper
import com.d3.olympiclibrary.framework.api.mapper.FooterMapper
import com.d3.olympiclibrary.framework.api.mapper.HeaderMapper
import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.DaysResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.WrapperResponse

class DaysMapping(
    private val setup: OlympicRepositoryImpl.Setup
) : (WrapperResponse<*>) -> Any {

    /**
     * response.modules must be both a DaysResponse and a BaseResponse, or the casts throw
     * ClassCastException.
     */
    override fun invoke(response: WrapperResponse<*>): Any {
        val dayMapper = DayMapper()
        return WrapperData(
            HeaderMapper().fromRemote(response.headers),
            dayMapper.fromRemote((response.modules as DaysResponse).days),
            setup.languageInfo,
            setup.tier,
            AnalyticsMapper().fromRemote(response.modules as BaseResponse),
            FooterMapper().fromRemote(response.modules as BaseResponse)
        )
    }
}
