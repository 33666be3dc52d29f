/*
 * Maps a JSON:API "marketingCollectionItem" resource whose only content is a link to one plan
 * card.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * planCard defaults to null when the response omits the relationship, so callers must null-check
 * it.
 */
@Type("marketingCollectionItem")
@JsonIgnoreProperties(ignoreUnknown = true)
data class SMarketingCollectionItem(
        @Relationship("planCard") val planCard: SPlanCard? = null
) : SBaseObject()
