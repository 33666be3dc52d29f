/*
 * Holds paging counters read from JSON under item-prefixed names; any counter missing from the
 * payload stays null.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SPagination(
    @JsonProperty(value = "itemsCurrentPage") var currentPage: Int? = null,
    @JsonProperty(value = "itemsPageSize") var pageSize: Int? = null,
    @JsonProperty(value = "itemsTotalPages") var totalPages: Int? = null
)
