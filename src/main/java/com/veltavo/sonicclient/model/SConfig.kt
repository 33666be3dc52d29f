/*
 * Models a config resource whose fields can only be assigned inside the class, because every
 * setter is private.
 */
package com.veltavo.sonicclient.model

import com.veltavo.sonicclient.JsonStringDeserializer
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("config")
class SConfig : SBaseObject() {
    var name: String? = null
        private set
    var alias: String? = null
        private set
    var published: String? = null
        private set
    var revision: Int? = null
        private set

    /**
     * The custom JsonStringDeserializer supplies this value, and callers always receive it as a
     * String.
     */
    @JsonDeserialize(using = JsonStringDeserializer::class)
    var config: String? = null
        private set

    var state: String? = null
        private set
}
