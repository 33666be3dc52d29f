/*
 * Holds the brace-wrapped tokens that URL templates use for host, event, image size, day, event
 * URL, athlete, country and sport, plus two flag size values.
 */
package com.d3.olympiclibrary.framework.api.mapper

class PlaceHolder {
    companion object {
        const val BASE_HOST = "{basehost}"
        const val EVENT_RSC = "{rsc}"
        const val IMAGE_SIZE = "{size}"
        const val DAY_NUMBER = "{day_number}"
        const val EVENT_URL = "{url}"
        const val ATHLETE_ID = "{athlete_seo_name}"
        /**
         * These two are plain values, not brace-wrapped tokens.
         */
        const val FLAG_SIZE_MEDIUM = "m"
        const val FLAG_SIZE_BIG = "xl"
        const val COUNTRY_CODE = "{country_code}"
        const val SPORT_CODE = "{sport_code}"
    }
}
