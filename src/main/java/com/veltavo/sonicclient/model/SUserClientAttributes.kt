/*
 * Reads the userCustomAttributes resource that carries the user token, ignoring unknown fields; a
 * missing token stays null.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type(value = "userCustomAttributes")
data class SUserClientAttributes(
        val userToken: String? = null) : SBaseObject() {}
