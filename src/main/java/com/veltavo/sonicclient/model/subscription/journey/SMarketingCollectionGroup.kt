/*
 * Maps a JSON:API "marketingCollectionGroup" resource that links a list of collections and one
 * collection marked as initially selected.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Each field stays null when the response omits it, and unknown attributes are ignored instead of
 * failing parsing.
 */
@Type("marketingCollectionGroup")
@JsonIgnoreProperties(ignoreUnknown = true)
data class SMarketingCollectionGroup(
        val grouped: Boolean? = null,
        @Relationship("collections") val collections: List<SMarketingCollection>? = null,
        @Relationship("initiallySelectedCollection") val initiallySelectedCollection: SMarketingCollection? = null
) : SBaseObject()
