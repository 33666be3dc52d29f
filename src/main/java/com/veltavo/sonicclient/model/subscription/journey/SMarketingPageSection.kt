/*
 * Maps a JSON:API "marketingPageSection" resource that groups page items one level below a page.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * items defaults to null when the relationship is absent, so a null list and an empty list need
 * separate handling.
 */
@Type("marketingPageSection")
@JsonIgnoreProperties(ignoreUnknown = true)
data class SMarketingPageSection(
        @Relationship("items") val items: List<SMarketingPageItem>? = null
) : SBaseObject()
