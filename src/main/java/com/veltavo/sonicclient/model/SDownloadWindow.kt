/*
 * Holds the start and end of a download window as nullable dates read from JSON; either may be
 * missing.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
class SDownloadWindow {
    var end: Date? = null
    var start: Date? = null
}
