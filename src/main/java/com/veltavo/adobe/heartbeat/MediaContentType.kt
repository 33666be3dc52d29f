/*
 * Classifies content; only a case-insensitive match of "LIVE" gives LIVE, anything else gives VOD.
 */
package com.veltavo.adobe.heartbeat

import java.util.Locale

enum class MediaContentType {
    VOD, LIVE;

    fun value() = this.name.lowercase(Locale.UK)

    companion object {
        fun getContentType(contentType: String) =
            if (contentType.equals(LIVE.name, true)) LIVE else VOD
    }
}
