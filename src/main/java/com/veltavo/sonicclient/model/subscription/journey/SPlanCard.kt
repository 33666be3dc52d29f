/*
 * Models a plan card from a JSON:API document: text, price, price plan and attribute list come in
 * as related resources linked by relationship name, while analytics data is a plain attribute.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.veltavo.sonicclient.model.SBodyRichText
import com.veltavo.sonicclient.model.SPricePlan
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Resources of type planCard map here; unknown attributes are ignored and absent fields stay null.
 */
@Type("planCard")
@JsonIgnoreProperties(ignoreUnknown = true)
data class SPlanCard(
    val analyticsData: SAnalyticsData? = null,
    @Relationship("productName") val productName: SBodyRichText? = null,
    @Relationship("price") val price: SPrice? = null,
    @Relationship("promotionText") val promotionText: SBodyRichText? = null,
    @Relationship("freeTrialText") val freeTrialText: SBodyRichText? = null,
    @Relationship("legalText") val legalText: SBodyRichText? = null,
    @Relationship("productAttributes") val productAttributes: List<SProductAttributes>? = null,
    @Relationship("pricePlan") val pricePlan: SPricePlan? = null
) : SBaseObject()
