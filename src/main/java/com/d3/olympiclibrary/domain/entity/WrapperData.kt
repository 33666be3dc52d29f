/*
 * Bundles a payload of any type with headers, language info, tier, analytics, footer and an
 * optional throwable, as one Serializable value.
 */
package com.d3.olympiclibrary.domain.entity

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl

import java.io.Serializable

data class WrapperData<T>(
    val headers: HeaderEntity,
    val data: T,
    val languageInfo: OlympicRepositoryImpl.LanguageInfo,
    val tier: Int,
    val analyticsEntity: AnalyticsEntity,
    val footerEntity: FooterEntity,
    val throwable: Throwable? = null
) : Serializable
