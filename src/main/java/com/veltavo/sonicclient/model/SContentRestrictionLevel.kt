/*
 * Immutable data class for a restriction level. @Id marks the JSON:API resource id, and name is
 * non-null with a default.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("contentRestrictionLevel")
data class SContentRestrictionLevel(
        @Id
        val id: String? = null,
        val name: String = "",
        val description: String? = null
)
