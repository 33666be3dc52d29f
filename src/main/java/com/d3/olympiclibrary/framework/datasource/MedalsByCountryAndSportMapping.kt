/*
 * Maps a response for one country's medals in one sport into a Triple rather than a WrapperData:
 * the country's medal data, the sport, and a WrapperData whose modules are the medal winners.
 * Callers receive Any and must cast it to that Triple, reading the wrapper as its third element.
 */
package com.d3.olympiclibrary.framework.datasource

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.framework.api.mapper.AnalyticsMapper
import com.d3.olympiclibrary.framework.api.mapper.CountryMapper
import com.d3.olympiclibrary.framework.api.mapper.FooterMapper
import com.d3.olympiclibrary.framework.api.mapper.HeaderMapper
import com.d3.olympiclibrary.framework.api.mapper.MedalCountryMapper
import com.d3.olympiclibrary.framework.api.mapper.MedalMapper
import com.d3.olympiclibrary.framework.api.mapper.MedalSportMapper
import com.d3.olympiclibrary.framework.api.mapper.MedalWinnerMapper
import com.d3.olympiclibrary.framework.api.mapper.SportsMapper
import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.MedalsByCountryAndSportResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.WrapperResponse

class MedalsByCountryAndSportMapping(
    private val config: ConfigEntity,
    private val setup: OlympicRepositoryImpl.Setup
) : (WrapperResponse<*>) -> (Any) {
    override fun invoke(response: WrapperResponse<*>): Any {
        // config.flags is the only config value read here, passed to CountryMapper.
        val medalcountrymapper = MedalCountryMapper(MedalMapper(), CountryMapper(this.config.flags))
        val medalsportmapper = MedalSportMapper(MedalMapper(), SportsMapper())
        val winnermapper = MedalWinnerMapper()

        // The elements are built in the order country, sport, wrapper. For each of them modules is
        // cast to MedalsByCountryAndSportResponse, and it is cast to BaseResponse for analytics
        // and footer. Any failed cast throws ClassCastException.
        return Triple(
            medalcountrymapper.fromRemote((response.modules as MedalsByCountryAndSportResponse).country),
            SportsMapper().fromRemote((response.modules as MedalsByCountryAndSportResponse).sport),
            WrapperData(
                headers = HeaderMapper().fromRemote(response.headers),
                data = winnermapper.fromRemote((response.modules as MedalsByCountryAndSportResponse).medals),
                languageInfo = setup.languageInfo,
                tier = setup.tier,
                analyticsEntity = AnalyticsMapper().fromRemote(response.modules as BaseResponse),
                footerEntity = FooterMapper().fromRemote(response.modules as BaseResponse)
            )
        )
    }


}
