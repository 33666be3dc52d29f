/*
 * Holds a collection's paging figures and recommendation ids, and exposes the paging figures as
 * one SPagination view.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SCollectionMeta {
    var itemsTotalPages: Int? = null
    var itemsCurrentPage: Int? = null
    var itemsPageSize: Int? = null
    var recommendations: SCollectionRecommendations? = null


    /**
     * The getter builds a new SPagination on every read, so changes to the returned object are not
     * stored back. Setting null is ignored and leaves the three fields unchanged.
     */
    var pagination: SPagination?
        get() =
            SPagination(
                currentPage = itemsCurrentPage,
                pageSize = itemsPageSize,
                totalPages = itemsTotalPages
            )
        set(value) {
            if (value != null) {
                itemsCurrentPage = value.currentPage
                itemsPageSize = value.pageSize
                itemsTotalPages = value.totalPages
            }
        }
}
