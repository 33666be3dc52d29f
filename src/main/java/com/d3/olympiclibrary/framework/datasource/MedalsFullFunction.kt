/*
 * Maps a full medal table response into WrapperData that pairs editorial items with a country
 * medal table. The modules object is cast once to MedalsFullResponse and reused for every field,
 * and cast again to BaseResponse for analytics and footer, so it must implement both or a
 * ClassCastException is thrown. Missing parts become empty or null values instead of failing.
 */
package com.d3.olympiclibrary.framework.datasource

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.MedalsCountriesEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.framework.api.mapper.AnalyticsMapper
import com.d3.olympiclibrary.framework.api.mapper.CountryMapper
import com.d3.olympiclibrary.framework.api.mapper.FooterMapper
import com.d3.olympiclibrary.framework.api.mapper.HeaderMapper
import com.d3.olympiclibrary.framework.api.mapper.MedalCountryMapper
import com.d3.olympiclibrary.framework.api.mapper.MedalMapper
import com.d3.olympiclibrary.framework.api.mapper.ReleatedContentMedalsMapper
import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.MedalsFullResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.WrapperResponse
import com.d3.olympiclibrary.framework.ui.utils.parseLastUpdateFromBackend

class MedalsFullFunction(
    private val config: ConfigEntity,
    private val setup: OlympicRepositoryImpl.Setup
) : Function1<WrapperResponse<*>, WrapperData<Pair<List<Any?>, MedalsCountriesEntity>>> {
    override fun invoke(response: WrapperResponse<*>): WrapperData<Pair<List<Any?>, MedalsCountriesEntity>> {
        val medalCountryMapper = MedalCountryMapper(
            MedalMapper(),
            CountryMapper(config.flags)
        )
        val medalEventMapper = ReleatedContentMedalsMapper()
        // Keeping the cast in a local avoids repeating it for each field read below.
        val medalsModule: MedalsFullResponse = (response.modules as MedalsFullResponse)


        // Empty by default, so a missing editorial list gives an empty first pair element.
        var medalsEvents: List<Any?> = listOf()
        if (medalsModule.editoriallist != null) {
            medalsEvents = medalEventMapper.fromRemote(
                medalsModule.editoriallist!!
            )
        }

        // Null unless both completedEvents and its lastUpdated exist.
        val time =
            if (medalsModule.completedEvents != null && medalsModule.completedEvents!!.lastUpdated != null) {
                medalsModule.completedEvents!!.lastUpdated!!.parseLastUpdateFromBackend()
            } else {
                null
            }

        // A null medals list is replaced with an empty list, so the mapper always receives a list;
        // with no completedEvents, both event counts are null.
        val medalsEntity = MedalsCountriesEntity(
            time,
            medalsModule.completedEvents?.completedEvents,
            medalsModule.completedEvents?.totalEvents,
            medalCountryMapper.fromRemote(medalsModule.medals ?: emptyList())
        )

        return WrapperData(
            HeaderMapper().fromRemote(response.headers),
            Pair(medalsEvents, medalsEntity),
            setup.languageInfo,
            setup.tier,
            AnalyticsMapper().fromRemote(response.modules as BaseResponse),
            FooterMapper().fromRemote(response.modules as BaseResponse)
        )
    }
}
