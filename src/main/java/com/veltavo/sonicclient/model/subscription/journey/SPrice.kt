/*
 * Models a price resource whose amount, period and currency are each related rich-text resources,
 * with format kept as a plain string attribute.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.veltavo.sonicclient.model.SBodyRichText
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Any missing relationship or attribute leaves its field null.
 */
@Type("price")
@JsonIgnoreProperties(ignoreUnknown = true)
data class SPrice(
    val format: String? = null,
    @Relationship("amount") val amount: SBodyRichText? = null,
    @Relationship("period") val period: SBodyRichText? = null,
    @Relationship("currency") val currency: SBodyRichText? = null
) : SBaseObject()
