/*
 * Data class holding a content descriptor's code and its system.
 */
package com.veltavo.sonicclient.model

import com.github.jasminb.jsonapi.annotations.Type

@Type("contentDescriptor")
data class SContentDescriptor(
        var code: String? = null,
        var system: String? = null) : SBaseObject()
