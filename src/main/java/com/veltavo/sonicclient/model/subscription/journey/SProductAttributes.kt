/*
 * Models one product attribute listed on a plan card: a kind string attribute plus its text as a
 * related rich-text resource.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.veltavo.sonicclient.model.SBodyRichText
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Unknown attributes are ignored.
 */
@Type("productAttribute")
@JsonIgnoreProperties(ignoreUnknown = true)
data class SProductAttributes(
    val kind: String? = null,
    @Relationship("text") val text: SBodyRichText? = null
) : SBaseObject()
