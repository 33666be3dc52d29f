/*
 * Maps a JSON:API "marketingRoute" resource that pairs a path and a canonical flag with the
 * marketing page it links to.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * As a data class, its equality compares only path, canonical and page, not fields inherited from
 * SBaseObject.
 */
@Type("marketingRoute")
@JsonIgnoreProperties(ignoreUnknown = true)
data class SMarketingRoute(
    val path: String? = null,
    val canonical: Boolean? = null,
    @Relationship("page") val page: SMarketingPage? = null
) : SBaseObject()
