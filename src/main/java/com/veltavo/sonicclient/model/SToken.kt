/*
 * JSON:API "token" resource carrying the token string, its realm, login state and last login time,
 * all nullable when absent.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("token")
class SToken : SBaseObject() {
    var lastLoginTime: Date? = null
    var loggedIn: Boolean? = null
    var realm: String? = null

    var token: String? = null
}
