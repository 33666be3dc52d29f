/*
 * Converts a discipline medals response into WrapperData that holds a pair: related editorial
 * items first, and a country medal table second. The response's modules object is cast to
 * MedalsByDisciplineResponse for the discipline-specific fields and to BaseResponse for analytics
 * and footer, so it must be both or invoke throws ClassCastException. The header comes from the
 * response headers, while language info and tier come from the injected setup.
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
import com.d3.olympiclibrary.framework.api.models.response.medals.MedalsByDisciplineResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.WrapperResponse
import com.d3.olympiclibrary.framework.ui.utils.parseLastUpdateFromBackend

/**
 * Holds only config, whose flags feed country mapping, and setup; every mapper is built afresh on
 * each invoke, so no state carries over between calls.
 */
class MedalsByDisciplineFunction(
    private val config: ConfigEntity,
    private val setup: OlympicRepositoryImpl.Setup
) : Function1<WrapperResponse<*>, WrapperData<Pair<List<Any?>, MedalsCountriesEntity>>> {
    override fun invoke(response: WrapperResponse<*>): WrapperData<Pair<List<Any?>, MedalsCountriesEntity>> {
        val medalEventMapper = ReleatedContentMedalsMapper()
        val medalCountryMapper =
            MedalCountryMapper(
                MedalMapper(),
                CountryMapper(config.flags)
            )
        // Stays an empty list when the response has no editorial list, so the first element of the
        // pair is never null.
        var medalsEvents: List<Any?> = listOf()
        if ((response.modules as MedalsByDisciplineResponse).editoriallist != null) {
            medalsEvents = medalEventMapper.fromRemote(
                (response.modules as MedalsByDisciplineResponse).editoriallist!!
            )
        }

        // The timestamp is parsed only when both completedEvents and its lastUpdated are present;
        // if either is missing, time is null instead of throwing.
        val time =
            if ((response.modules as MedalsByDisciplineResponse).completedEvents != null && (response.modules as MedalsByDisciplineResponse).completedEvents!!.lastUpdated != null) {
                (response.modules as MedalsByDisciplineResponse).completedEvents!!.lastUpdated!!.parseLastUpdateFromBackend()
            } else {
                null
            }


        // The completed and total event counts are null when completedEvents is absent; the medals
        // list goes to the mapper as is, with no empty-list fallback.
        val medalsEntity =
            MedalsCountriesEntity(
                time,
                (response.modules as MedalsByDisciplineResponse).completedEvents?.completedEvents,
                (response.modules as MedalsByDisciplineResponse).completedEvents?.totalEvents,
                medalCountryMapper.fromRemote((response.modules as MedalsByDisciplineResponse).medals)
            )


        // The pair puts the editorial content first and the medal table second; the BaseResponse
        // casts apply to the same modules object cast above.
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
