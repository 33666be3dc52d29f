/*
 * Maps a JSON:API partner resource of URL, name and priority attributes, ignoring undeclared ones.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("partner")
class SPartnerAttributes : SBaseObject(), SPolymorph {

    var helpUrl: String? = null

    var homeUrl: String? = null

    var logoUrl: String? = null

    var name: String? = null

    var transparentLogoUrl: String? = null

    /**
     * Non-null, so a missing priority reads as -1.
     */
    var displayPriority: Int = -1

}
