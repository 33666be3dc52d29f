package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Data object representing a tag object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("tag")
class STag : SBaseObject() {
    /**
     * String value with name of the tag.
     */
    var name: String? = null
}
