/*
 * The header values that the GraphQL interceptors add to each request: the country of the app's
 * country version, the app's domain and the device's time zone.
 */
package com.dravirel.graphql.interceptors

import com.dravirel.business.locale.LocaleHelper
import java.util.TimeZone
import javax.inject.Inject

class HeadersProvider @Inject constructor(private val localeHelper: LocaleHelper) {

    val countryHeader: Map<String, String>
        get() = mapOf(COUNTRY_HEADER to localeHelper.getCurrentLocale().country.ifEmpty { DEFAULT_COUNTRY })

    val domainHeader: Map<String, String>
        get() = mapOf(DOMAIN_HEADER to DOMAIN)

    val timeZoneHeader: Map<String, String>
        get() = mapOf(TIME_ZONE_HEADER to TimeZone.getDefault().id)

    companion object {
        const val COUNTRY_HEADER = "X-Country"
        const val DOMAIN_HEADER = "X-Domain"
        const val TIME_ZONE_HEADER = "X-Timezone"
        private const val DEFAULT_COUNTRY = "GB"
        private const val DOMAIN = "tnt"
    }
}
