/*
 * Holds one TV listing's schedule and programme details, from show, season and episode numbers to
 * start time and duration, plus nested external ids.
 */
package com.veltavo.sonicclient.model

import java.util.Date

class STvListingItem : SBaseObject() {
    /**
     * Every property has a private setter, so code outside the class can read these values but
     * never change them.
     */
    var certification: String? = null
        private set
    var customAttributes: CustomAttributes? = null
        private set
    var description: String? = null
        private set
    var duration: Long? = null
        private set
    var epgReference: String? = null
        private set
    var episode: Int? = null
        private set
    var eventName: String? = null
        private set
    var lang: String? = null
        private set
    var originalCountries: List<String>? = null
        private set
    var productionYear: Int? = null
        private set
    var season: Int? = null
        private set
    var showId: String? = null
        private set
    var showName: String? = null
        private set
    var utcStart: Date? = null
        private set
    var videoId: String? = null
        private set

    /**
     * Nested holder for external event and show ids, also read-only outside the class.
     */
    class CustomAttributes {
        var externalEventId: String? = null
            private set
        var externalShowId: String? = null
            private set
    }
}
