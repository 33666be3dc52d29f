/*
 * Models one filter option of JSON:API type options, carrying an id, parameter, value, l10nkey and
 * an item count.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("options")
class SFilterOptions
{
    // Every field is nullable, so an absent count reads as null rather than zero.
    var count: Int? = null
    var id: String? = null
    var parameter: String?  = null
    var l10nkey: String?  = null
    var value: String? = null
}
