/*
 * Reads the config attribute as a map from key to blueprint definition, under the same config type
 * name that SAuthConsentConfig uses.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("config")
class SBlueprintConfig : SBaseObject() {

    var config: Map<String, BlueprintDefinition>? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class BlueprintDefinition {
        /**
         * The JSON keys contain hyphens, so explicit names are needed to bind them to camel-case
         * properties.
         */
        @JsonProperty("blueprint-page-alias")
        var blueprintPageAlias: String? = null

        @JsonProperty("injection-type")
        var injectionType: String? = null
    }
}
