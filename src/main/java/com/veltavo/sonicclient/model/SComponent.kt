/*
 * Describes a component with its template, custom attributes, parameters and filters.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SComponent {

    /**
     * These are lateinit, so reading id or templateId before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var id: String
    lateinit var templateId: String
    var customAttributes: Map<String, String>? = null
    var mandatoryParams: String? = null
    var filters: List<SFilters>? = null
}
