/*
 * Maps a wrapped remote country list into WrapperData. The country list is mapped by a
 * CountryWrapperMapper that is given the configured flags. Headers, analytics and footer come from
 * the same response, and the setup supplies language info and tier.
 */
package com.d3.olympiclibrary.framework.datasource

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.framework.api.mapper.AnalyticsMapper
import com.d3.olympiclibrary.framework.api.mapper.CountryWrapperMapper
import com.d3.olympiclibrary.framework.api.mapper.FooterMapper
import com.d3.olympiclibrary.framework.api.mapper.HeaderMapper
import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.CountriesResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.WrapperResponse

class CountriesMapping(
    private val config: ConfigEntity,
    private val setup: OlympicRepositoryImpl.Setup
) : (WrapperResponse<*>) -> Any {

    /**
     * response.modules must be both a CountriesResponse and a BaseResponse, or the casts throw
     * ClassCastException. A new mapper is built on each call, so no state is shared between calls.
     */
    override fun invoke(response: WrapperResponse<*>): Any {
        return WrapperData(
            HeaderMapper().fromRemote(response.headers),
            CountryWrapperMapper(config.flags).fromRemote((response.modules as CountriesResponse).countries),
            setup.languageInfo,
            setup.tier,
            AnalyticsMapper().fromRemote(response.modules as BaseResponse),
            FooterMapper().fromRemote(response.modules as BaseResponse)
        )
    }
}
