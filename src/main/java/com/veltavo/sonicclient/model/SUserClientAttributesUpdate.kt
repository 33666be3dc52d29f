/*
 * Sends the user token as a userCustomAttributes resource; a null token is left out of the JSON.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.github.jasminb.jsonapi.annotations.Type

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Type(value = "userCustomAttributes")
class SUserClientAttributesUpdate(
    val userToken: String? = null) : SBaseObject()
