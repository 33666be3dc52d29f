/*
 * Mutable viewing state, whose numbers and flags default to zero and false.
 */
package com.veltavo.sonicclient.model

import java.util.Date

class SViewingHistory {
    var position: Int = 0
    var isCompleted: Boolean = false
    var isViewed: Boolean = false
    var lastStartedTimestamp: Date? = null
}
