/*
 * Maps a JSON:API resource of type "image" to an object whose nullable attributes stay null when
 * the payload omits them, while unknown fields are skipped.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("image")
class SImage : SBaseObject() {
    var accessibilityTitle: String? = null
    var alias: String? = null
    var cropCenter: SCropCenter? = null
    var description: String? = null
    var height: Int? = null
    var kind: String? = null
    var name: String? = null
    var src: String? = null
    var title: String? = null
    var width: Int? = null
    @JsonIgnoreProperties(ignoreUnknown = true)
    class SCropCenter {
        var x: Int? = null
        var y: Int? = null
    }
}
