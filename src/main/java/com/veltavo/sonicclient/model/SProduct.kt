/*
 * Maps the JSON:API product resource: alias, name, description and a campaigns flag, plus
 * rich-text body and price plans linked as relationships. It is tagged as an SPolymorph item.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("product")
@JsonIgnoreProperties(ignoreUnknown = true)
class SProduct : SBaseObject(), SPolymorph {
    var alias: String? = null
    var name: String? = null
    var campaignsExist: Boolean? = null
    var description: String? = null
    @Relationship("body")
    var body: List<SBodyRichText>? = null
    @Relationship("pricePlan")
    var pricePlans : List<SPricePlan>? = null
    /**
     * Prints the price plans through their own toString and leaves out description and body.
     */
    override fun toString(): String {
        return "SProduct(alias=$alias, name=$name, campaignsExist=$campaignsExist, pricePlans=$pricePlans)"
    }
}
