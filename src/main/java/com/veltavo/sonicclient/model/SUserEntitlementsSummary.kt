/*
 * Reads the user entitlements summary resource and ignores fields it does not recognise.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type(value = "userEntitlementsSummary")
class SUserEntitlementsSummary : SBaseObject() {

    /**
     * If the response omits them, both flags stay false and adStrategies stays an empty list.
     */
    var hasActiveAcquiredCapabilities = false
    var hasExpiredAcquiredCapabilities = false
    var adStrategies: List<String> = emptyList()

}
