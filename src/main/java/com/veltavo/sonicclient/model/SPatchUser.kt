/*
 * Carries a JSON:API user resource's id, names and selected profile id.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("user")
data class SPatchUser(
        @field:Id
        var id: String? = null,
        val firstName: String?,
        val lastName: String?,
        val selectedProfileId: String?
)
