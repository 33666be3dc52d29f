/*
 * Built from a JSON:API marketingCallToAction resource with three optional string attributes.
 * Extra attributes are ignored and missing ones stay null.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@Type("marketingCallToAction")
@JsonIgnoreProperties(ignoreUnknown = true)
data class SMarketingCallToAction(
        val text: String? = null,
        val variant: String? = null,
        val code: String? = null
) : SBaseObject()
