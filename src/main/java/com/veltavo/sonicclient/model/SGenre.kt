/*
 * A genre resource of JSON:API type genre with a nullable name; implementing SPolymorph lets it
 * sit in mixed-type lists such as favorites.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("genre")
class SGenre : SBaseObject(), SPolymorph {
    var name: String? = null
}
