/*
 * Maps an event detail response into WrapperData using a nested mapper chain. EventDetailsMapper
 * sits over program and sport mappers and an EventMapperNoWrapper, which is configured with the
 * flags, the notification trigger minutes, the locale, the setup and the notification switch. The
 * locale is read from setup once into a local before the chain is built. The modules object must
 * be both an EventDetailResponse and a BaseResponse, or the casts throw. No state survives between
 * calls.
 */
package com.d3.olympiclibrary.framework.datasource

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.framework.api.mapper.AnalyticsMapper
import com.d3.olympiclibrary.framework.api.mapper.AthleteCompetitorsMapper
import com.d3.olympiclibrary.framework.api.mapper.CountryMapper
import com.d3.olympiclibrary.framework.api.mapper.EventDetailsMapper
import com.d3.olympiclibrary.framework.api.mapper.EventMapperNoWrapper
import com.d3.olympiclibrary.framework.api.mapper.FooterMapper
import com.d3.olympiclibrary.framework.api.mapper.HeaderMapper
import com.d3.olympiclibrary.framework.api.mapper.LocalNotificationMapper
import com.d3.olympiclibrary.framework.api.mapper.ProgramMapper
import com.d3.olympiclibrary.framework.api.mapper.SportsMapper
import com.d3.olympiclibrary.framework.api.mapper.TeamMapper
import com.d3.olympiclibrary.framework.api.mapper.VideoMapper
import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.WrapperResponse
import com.d3.olympiclibrary.framework.api.models.response.result.EventDetailResponse

class EventDetailsAltFunction(
    private val config: ConfigEntity,
    private val setup: OlympicRepositoryImpl.Setup
) : Function1<WrapperResponse<*>, WrapperData<*>> {
    override fun invoke(response: WrapperResponse<*>): WrapperData<*> {
        // Read from setup.languageInfo, the same object later stored in the result, so the locale
        // used for mapping matches the language info returned.
        val locale = setup.languageInfo.locale
        val mapper = EventDetailsMapper(
            ProgramMapper(),
            SportsMapper(),
            EventMapperNoWrapper(
                TeamMapper(CountryMapper(config.flags), AthleteCompetitorsMapper()),
                VideoMapper(),
                SportsMapper(),
                LocalNotificationMapper(config.localNotificationsTriggerMinutes),
                locale,
                setup,
                config.localNotificationEnabled
            )
        )
        // Arguments are evaluated left to right, so the header is mapped before the body, and both
        // happen after the body mapper is built.
        return WrapperData(
            HeaderMapper().fromRemote(response.headers),
            mapper.fromRemote(response.modules as EventDetailResponse),
            setup.languageInfo,
            setup.tier,
            AnalyticsMapper().fromRemote(response.modules as BaseResponse),
            FooterMapper().fromRemote(response.modules as BaseResponse)
        )
    }
}
