/*
 * Models a filter of JSON:API type filters: its id, l10nkey, the options it offers and the ids of
 * the options selected at first.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("filters")
class SFilters
{
    var id: String? = null
    var l10nkey: String? = null
    var initiallySelectedOptionIds: MutableList<String>? = null
    var options: MutableList<SFilterOptions>? = null
    // Nullable yet starting at false, so it is false when the key is missing but null when the
    // JSON sends null explicitly.
    var multiSelect: Boolean? = false
}
