/*
 * Maps a JSON:API "marketingPage" resource. Title, subtitle and footer are single page items,
 * sections hold lists of items, and ctas is a flat list of items, all resolved as relationships.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Ignoring unknown attributes keeps extra server fields from breaking parsing.
 */
@Type("marketingPage")
@JsonIgnoreProperties(ignoreUnknown = true)
data class SMarketingPage(
        @Relationship("title") val title: SMarketingPageItem? = null,
        @Relationship("subtitle") val subTitle: SMarketingPageItem? = null,
        @Relationship("sections") val sections: List<SMarketingPageSection>? = null,
        @Relationship("footer") val footer: SMarketingPageItem? = null,
        @Relationship("ctas") val ctas: List<SMarketingPageItem>? = null
) : SBaseObject()
