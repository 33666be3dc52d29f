/*
 * Holds a listing's type, id and attributes, all non-null.
 */
package com.veltavo.sonicclient.model

import com.github.jasminb.jsonapi.annotations.Type

@Type("tvlisting")
data class STvListing(
        val type: String,
        val id: String,
        val attributes: STvListingItem
)
