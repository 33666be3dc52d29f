/*
 * Built from a JSON:API marketingCollection resource. Title and alias are plain attributes, items
 * and badge are filled through relationships to other resources, and any of them may be null.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("marketingCollection")
@JsonIgnoreProperties(ignoreUnknown = true)
data class SMarketingCollection(
        val title: String? = null,
        val alias: String? = null,
        @Relationship("items") val items: List<SMarketingCollectionItem>? = null,
        @Relationship("badge") val badge: SMarketingBadge? = null

) : SBaseObject()
