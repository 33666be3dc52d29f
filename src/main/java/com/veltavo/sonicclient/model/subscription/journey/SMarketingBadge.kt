/*
 * Built from a JSON:API marketingBadge resource, where the text is resolved through the text
 * relationship and not read as a plain attribute.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.veltavo.sonicclient.model.SBodyRichText
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("marketingBadge")
@JsonIgnoreProperties(ignoreUnknown = true)
data class SMarketingBadge(
        val backgroundColor: String? = null,
        @Relationship("text") val text: SBodyRichText? = null
) : SBaseObject()
