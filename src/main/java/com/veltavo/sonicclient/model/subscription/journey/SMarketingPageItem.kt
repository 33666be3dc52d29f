/*
 * Maps a JSON:API "marketingPageItem" resource, the building block a page reuses, carrying rich
 * text, a collection group or a call to action, each optional.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.veltavo.sonicclient.model.SBodyRichText
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Callers must null-check each relationship, since an item may fill any subset of them.
 */
@Type("marketingPageItem")
@JsonIgnoreProperties(ignoreUnknown = true)
data class SMarketingPageItem(
    @Relationship("text") val text: SBodyRichText? = null,
    @Relationship("marketingCollectionGroup") val marketingCollectionGroup: SMarketingCollectionGroup? = null,
    @Relationship("cta") val cta: SMarketingCallToAction? = null
) : SBaseObject()
