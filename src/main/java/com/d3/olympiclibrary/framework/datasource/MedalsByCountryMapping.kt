/*
 * Maps a medals-by-country response into a WrapperData whose modules is a Triple: related
 * editorial content, the country's medals, and its medals by sport. Each of the two medal mappers
 * gets its own MedalMapper, and country flags come from config. Header, language info, tier,
 * analytics and footer are added as in the other mapping classes.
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
import com.d3.olympiclibrary.framework.api.mapper.ReleatedContentMedalsMapper
import com.d3.olympiclibrary.framework.api.mapper.SportsMapper
import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.MedalsByCountryWrapperResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.WrapperResponse

class MedalsByCountryMapping(
    private val config: ConfigEntity,
    private val setup: OlympicRepositoryImpl.Setup
) : (WrapperResponse<*>) -> (Any) {
    override fun invoke(response: WrapperResponse<*>): Any {
        val medalcountrymapper = MedalCountryMapper(MedalMapper(), CountryMapper(this.config.flags))
        val medalsportmapper = MedalSportMapper(MedalMapper(), SportsMapper())
        // Used only when editoriallist is present.
        val relatedcontentmapper = ReleatedContentMedalsMapper()

        return WrapperData(
            headers = HeaderMapper().fromRemote(response.headers),
            data = Triple(
                (response.modules as MedalsByCountryWrapperResponse).editoriallist?.let { relatedcontentmapper.fromRemote(it) } ?: emptyList(),
                medalcountrymapper.fromRemote((response.modules as MedalsByCountryWrapperResponse).medalAppByCountryModule.country),
                medalsportmapper.fromRemote((response.modules as MedalsByCountryWrapperResponse).medalAppByCountryModule.medals)
            ),
            languageInfo = setup.languageInfo,
            tier = setup.tier,
            analyticsEntity = AnalyticsMapper().fromRemote(response.modules as BaseResponse),
            footerEntity = FooterMapper().fromRemote(response.modules as BaseResponse)

        )
    }
}
