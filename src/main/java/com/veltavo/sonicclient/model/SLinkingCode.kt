/*
 * Maps a "linkingCode" resource carrying a code string and a target URL, both null when absent.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("linkingCode")
class SLinkingCode : SBaseObject() {
    var linkingCode: String? = null
    var targetUrl: String? = null
}
