/*
 * Maps a wrapped remote config response into WrapperData. It is built from a language string and a
 * Locale rather than a ConfigEntity, and both go to a ConfigMapper along with a new
 * LanguageMapper. Headers, analytics and footer come from the same response, and the setup adds
 * language info and tier.
 */
package com.d3.olympiclibrary.framework.datasource

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.framework.api.mapper.AnalyticsMapper
import com.d3.olympiclibrary.framework.api.mapper.ConfigMapper
import com.d3.olympiclibrary.framework.api.mapper.FooterMapper
import com.d3.olympiclibrary.framework.api.mapper.HeaderMapper
import com.d3.olympiclibrary.framework.api.mapper.LanguageMapper
import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.d3.olympiclibrary.framework.api.models.response.config.ConfigResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.WrapperResponse
import java.util.Locale

class ConfigMapping(
    private val language: String,
    private val locale: Locale,
    private val setup: OlympicRepositoryImpl.Setup
) : (WrapperResponse<*>) -> Any {

    /**
     * response.modules must be both a ConfigResponse and a BaseResponse, or the casts throw
     * ClassCastException. A new ConfigMapper is built on each call.
     */
    override fun invoke(response: WrapperResponse<*>): Any {
        val config = ConfigMapper(language, locale, LanguageMapper())
        return WrapperData(
            HeaderMapper().fromRemote(response.headers),
            config.fromRemote(response.modules as ConfigResponse),
            setup.languageInfo,
            setup.tier,
            AnalyticsMapper().fromRemote(response.modules as BaseResponse),
            FooterMapper().fromRemote(response.modules as BaseResponse)
        )
    }
}
