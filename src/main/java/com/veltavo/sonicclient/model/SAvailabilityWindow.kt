/*
 * Holds one availability window resource: nullable playable start and end dates and the package it
 * refers to.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("availabilityWindow")
class SAvailabilityWindow : SBaseObject() {
    var playableStart: Date? = null
    var playableEnd: Date? = null

    /**
     * Kotlin reserves package as a keyword, so the JSON key package binds to packageId.
     */
    @JsonProperty("package")
    var packageId: String? = null
}
