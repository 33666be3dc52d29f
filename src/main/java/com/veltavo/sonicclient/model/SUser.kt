/*
 * Holds the user resource from a JSON:API response; Jackson fills these mutable properties and
 * skips any fields it does not recognise.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type(value = "user")
class SUser : SBaseObject() {

    var username: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var realm: String? = null

    var currentLocationSovereignTerritory: String? = null
    var currentLocationTerritory: String? = null
    var verifiedHomeTerritory: String? = null
    /**
     * Non-null flags default to false when the response leaves the field out.
     */
    var currentlyLocatedInEU: Boolean = false

    var products: List<String>? = null
    var packages: List<String>? = null
    var anonymous: Boolean = false
    var clientTranslationLanguageTags: List<String>? = null

    /**
     * Filled from the JSON key derivedLanguageTags, not from a key named languages.
     */
    @JsonProperty(value = "derivedLanguageTags")
    var languages: List<String>? = null

    var selectedProfileId: String? = null


}
