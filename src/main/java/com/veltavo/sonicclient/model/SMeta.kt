/*
 * Holds optional site id and default language tag; mainTerritoryCode is never null.
 */
package com.veltavo.sonicclient.model

data class SMeta(
    val siteId: String? = null,
    val defaultLanguageTag: String? = null,
    val mainTerritoryCode: String = ""
)
