/*
 * Immutable record of an overlay id, its timecode and its track id.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import java.util.Date

data class DataOverlay(
        val id: String,
        val timeCode: Date,
        val trackId: String)
