/*
 * Maps a results response into a WrapperData whose modules is a Pair: first the mapped sport, then
 * the mapped event results. Header, language info, tier, analytics and footer fill the rest, as in
 * the schedule classes.
 */
package com.d3.olympiclibrary.framework.datasource

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.framework.api.mapper.AnalyticsMapper
import com.d3.olympiclibrary.framework.api.mapper.EventResultMapper
import com.d3.olympiclibrary.framework.api.mapper.FooterMapper
import com.d3.olympiclibrary.framework.api.mapper.HeaderMapper
import com.d3.olympiclibrary.framework.api.mapper.SportsMapper
import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.WrapperResponse
import com.d3.olympiclibrary.framework.api.models.response.result.ResultAndSportResponse

class ResultsAndSportMapping(
    private val config:ConfigEntity,
    private val setup: OlympicRepositoryImpl.Setup
):(WrapperResponse<*>) -> (Any){
    override fun invoke(response: WrapperResponse<*>): Any {
        // EventResultMapper gets config.baseurl, the only config value this class reads.
        val eventResultMapper = EventResultMapper(this.config.baseurl)
        // modules is cast to ResultAndSportResponse twice and to BaseResponse twice, and any
        // failed cast throws ClassCastException. Callers must read the Pair in sport, events
        // order.
        return WrapperData(
            headers = HeaderMapper().fromRemote(response.headers),
            data = Pair(SportsMapper().fromRemote((response.modules as ResultAndSportResponse).sport), eventResultMapper.fromRemote((response.modules as ResultAndSportResponse).events)),
            languageInfo = this.setup.languageInfo,
            tier = this.setup.tier,
            analyticsEntity = AnalyticsMapper().fromRemote(response.modules as BaseResponse),
            footerEntity = FooterMapper().fromRemote(response.modules as BaseResponse)
        )
    }

}
