/*
 * Maps a sports disciplines API response into WrapperData of SportEntity, in the same
 * shape as the schedule mapper: headers, the mapped sports list, then setup's language info and
 * tier, then analytics and footer taken from the modules.
 */
package com.d3.olympiclibrary.framework.datasource

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.framework.api.mapper.AnalyticsMapper
import com.d3.olympiclibrary.framework.api.mapper.FooterMapper
import com.d3.olympiclibrary.framework.api.mapper.HeaderMapper
import com.d3.olympiclibrary.framework.api.mapper.SportsWrapperMapper
import com.d3.olympiclibrary.framework.api.models.response.medals.WrapperResponse
import com.d3.olympiclibrary.framework.api.models.response.sports.Disciplines

class SportsResponseMapper(private val setup: OlympicRepositoryImpl.Setup): (WrapperResponse<Disciplines>) -> WrapperData<List<SportEntity>> {
    /**
     * New mapper instances are created on each call; only wrapper.modules.sports feeds
     * SportsWrapperMapper, while analytics and footer read all of modules.
     */
    override fun invoke(wrapper: WrapperResponse<Disciplines>): WrapperData<List<SportEntity>> {
        return WrapperData(
            HeaderMapper().fromRemote(wrapper.headers),
            SportsWrapperMapper().fromRemote(wrapper.modules.sports),
            setup.languageInfo,
            setup.tier,
            AnalyticsMapper().fromRemote(wrapper.modules),
            FooterMapper().fromRemote(wrapper.modules)
        )
    }
}
