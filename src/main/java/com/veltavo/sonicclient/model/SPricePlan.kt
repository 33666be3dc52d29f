/*
 * Maps the JSON:API pricePlan resource: currency and price, billing period, postponed days,
 * free-trial status, payment requirement and display texts. Rich-text body items come through the
 * body relationship. Unknown JSON attributes are ignored.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("pricePlan")
@JsonIgnoreProperties(ignoreUnknown = true)
class SPricePlan : SBaseObject() {
    var currency: String? = null
    var currencyDecimalPoints: Int? = null
    var inAppStoreId: String? = null
    var period: Period? = null
    var postponedDays: Int? = null
    var price: Int? = null
    var provider: String? = null
    var userFreeTrialStatus: UserFreeTrialStatus? = null
    var requirePaymentMethod: Boolean? = null
    var label: String? = null
    var title: String? = null
    var secondaryTitle: String? = null
    var description: String? = null

    /**
     * Period and trial status are read into these fixed constants instead of staying free strings.
     */
    enum class Period { WEEK, MONTH, YEAR, INFINITY }
    enum class UserFreeTrialStatus { NOT_USED, ALREADY_USED, NOT_AVAILABLE, UNKNOWN }

    /**
     * Leaves out description and body, so the output shows only the plan's scalar fields.
     */
    override fun toString(): String {
        return "PricePlan(currency=$currency, currencyDecimalPoints=$currencyDecimalPoints, inAppStoreId=$inAppStoreId, period=$period, postponedDays=$postponedDays, price=$price, provider=$provider, userFreeTrialStatus=$userFreeTrialStatus, requirePaymentMethod=$requirePaymentMethod, label=$label, title=$title, secondaryTitle=$secondaryTitle)"
    }

    /**
     * Filled from included resources linked by the body relationship, not from the plan's own
     * attributes.
     */
    @Relationship("body")
    var body: List<SBodyRichText>? = null
}
