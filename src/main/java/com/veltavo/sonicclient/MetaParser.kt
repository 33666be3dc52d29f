/*
 * Reads the site id, default language tag and main territory code from a JSON:API document's meta
 * block and hands them to the SonicMetaHandler as an SMeta. Each level is read with a safe cast,
 * so a missing or wrongly typed node becomes null instead of throwing.
 */
package com.veltavo.sonicclient

import com.veltavo.sonicclient.handlers.SonicMetaHandler
import com.veltavo.sonicclient.model.SMeta
import com.github.jasminb.jsonapi.JSONAPIDocument
import java.util.Locale

class MetaParser(private val sonicMetaHandler: SonicMetaHandler?) {

    companion object {
        const val KEY_SITE = "site"
        const val KEY_ATTRIBUTES = "attributes"
        const val KEY_SITE_ID = "id"
        const val KEY_DEFAULT_LANGUAGE_TAG = "defaultLanguageTag"
        const val KEY_MAIN_TERRITORY_CODE = "mainTerritoryCode"
    }

    @Suppress("USELESS_CAST")
    @SuppressWarnings("kotlin:S3776")
    fun parseMetaForDocument(jsonApiDocument: JSONAPIDocument<*>) {
        val map = jsonApiDocument.meta as? Map<*, *>
        val site = map?.get(KEY_SITE) as? Map<*, *>
        val attributes = site?.get(KEY_ATTRIBUTES) as? Map<*, *>

        // Site id and language tag are upper-cased with Locale.ENGLISH, so "en-us" becomes "EN-US"
        // on any device locale. The country code is kept as sent.
        val siteId = getElementInUpperCase(site, KEY_SITE_ID)
        val languageTag = getElementInUpperCase(attributes, KEY_DEFAULT_LANGUAGE_TAG)
        val country = getElement(attributes, KEY_MAIN_TERRITORY_CODE)

        // An update is sent when at least one value is non-empty. Only a null country is turned
        // into an empty string; a null siteId or languageTag passes through unchanged.
        if (isValid(siteId) || isValid(languageTag) || isValid(country)) {
            sonicMetaHandler?.updateMeta(
                SMeta(
                    siteId,
                    languageTag,
                    country ?: ""
                )
            )
        }
    }

    private fun getElementInUpperCase(map: Map<*, *>?, key: String): String? =
        toUpperCase(
            getElement(
                map,
                key
            )
        )

    private fun toUpperCase(element: String?): String? = element?.uppercase(Locale.ENGLISH)

    private fun getElement(map: Map<*, *>?, key: String): String? = map?.get(key) as? String

    private fun isValid(element: String?): Boolean = !element.isNullOrEmpty()
}
