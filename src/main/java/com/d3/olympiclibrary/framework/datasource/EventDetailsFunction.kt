/*
 * Maps an event detail response into WrapperData whose body is built by EventDetailsMapper. That
 * mapper combines program and sport mappers with an EventMapperNoWrapper, which in turn needs
 * team, video, sport and local-notification mappers, plus the locale and setup and the
 * notification switch from config. Unlike the schedule mapping, no day is passed in. The modules
 * object is cast to EventDetailResponse for the body and to BaseResponse for analytics and footer,
 * so any other module type throws ClassCastException. Everything is rebuilt on each call, and
 * config and setup are only read.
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

class EventDetailsFunction(
    private val config: ConfigEntity,
    private val setup: OlympicRepositoryImpl.Setup
) : Function1<WrapperResponse<*>, WrapperData<*>> {
    override fun invoke(response: WrapperResponse<*>): WrapperData<*> {
        // Two separate SportsMapper instances are created: one for the details mapper and one for
        // the nested event mapper.
        val mapper = EventDetailsMapper(
            ProgramMapper(),
            SportsMapper(),
            EventMapperNoWrapper(
                TeamMapper(CountryMapper(config.flags), AthleteCompetitorsMapper()),
                VideoMapper(),
                SportsMapper(),
                LocalNotificationMapper(config.localNotificationsTriggerMinutes),
                setup.languageInfo.locale,
                setup,
                config.localNotificationEnabled
            )
        )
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
