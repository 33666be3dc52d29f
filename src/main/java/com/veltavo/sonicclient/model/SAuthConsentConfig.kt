/*
 * Nested model of the config resource: config holds signUp, which holds the consents list, and
 * each level is nullable, so a missing level ends the chain at null.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("config")
class SAuthConsentConfig : SBaseObject() {
    var config: SGlobalConfig? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SGlobalConfig {
        var signUp: SSignUpConfig? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SSignUpConfig {
        var consents: ArrayList<SConsent>? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SConsent {
        /**
         * When a flag is absent from the response it reads as false, not null.
         */
        var preselected: Boolean = false
        var optIn: Boolean = false
        var optKey: String? = null
    }
}
