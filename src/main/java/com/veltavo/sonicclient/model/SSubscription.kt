/*
 * Maps a JSON:API "subscription" resource. Lifecycle dates and status come from the attributes,
 * while payment method, price plan and product are filled from related resources by the jsonapi
 * converter. Unknown keys are ignored.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import java.util.Date

@Type("subscription")
@JsonIgnoreProperties(ignoreUnknown = true)
class SSubscription: SBaseObject() {

    /**
     * Each date stays null when its key is absent from the response.
     */
    var cancelationDate: Date? = null
    var startDate: Date? = null
    var endDate: Date? = null
    var status: String? = null
    var nextRenewalDate: Date? = null
    var nextRetryDate: Date? = null
    var pauseReason: String? = null
    var pauseCode: String? = null

    @Relationship("paymentMethod")
    var paymentMethod: SPaymentMethod? = null

    @Relationship("pricePlan")
    var pricePlan: SPricePlan? = null

    @Relationship("product")
    var product: SProduct? = null
}
