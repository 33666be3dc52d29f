/*
 * Subscription resource built from payment info and a price plan, which the JSON:API converter
 * handles as a relationship.
 */
package com.veltavo.sonicclient.model

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("subscription")
data class SRegisterPurchase(
    val paymentInfo: SPaymentInfo,
    @field:Relationship(value = "pricePlan") val pricePlan: SPricePlan
) {
    /**
     * Declared outside the constructor, so data-class equality and copy ignore it.
     */
    @Id
    private var id: Int? = null
}
