/*
 * Holds a restriction mode and a nullable array of countries, both read from JSON and null when
 * absent.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SGeoRestrictions {
    var mode: String? = null
    var countries: Array<String>? = null
}
