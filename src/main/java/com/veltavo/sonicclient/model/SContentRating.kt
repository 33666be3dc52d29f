/*
 * Data class holding a content rating's code and its system.
 */
package com.veltavo.sonicclient.model

import com.github.jasminb.jsonapi.annotations.Type

@Type("contentRating")
data class SContentRating(
        var code: String? = null,
        var system: String? = null) : SBaseObject()
